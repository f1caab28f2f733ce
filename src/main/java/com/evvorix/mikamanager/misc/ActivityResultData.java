/*
 * Collects what a child screen changed so the screen that opened it can refresh without reloading:
 * collect and follow changes, product rent open/close changes, sets of products that were applied
 * for, edited or deleted, and two flags. Callers feed changes into the nested Builder one at a
 * time or merge a whole earlier result with append, then call build. Build turns each per-id
 * Toggle into two arrays, one for ids whose final state is true and one for ids whose state is
 * false. It then hands over the builder's id-set map as is. The object is Serializable, so it can
 * travel as an Intent extra.
 */
package com.evvorix.mikamanager.misc;

import com.mn.tiger.core.Toggle;
import com.mn.tiger.utility.Commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 跳转页面返回携带的数据
 */
public class ActivityResultData implements Serializable {

    /**
     * 该商品ID已申请租赁
     */
    private static final Integer PRODUCT_CHANGE_APPLY_RENT = 1;

    /**
     * 该商品ID已编辑
     */
    private static final Integer PRODUCT_CHANGE_EDIT = 2;

    /**
     * 该商品ID已删除
     */
    private static final Integer PRODUCT_CHANGE_DELETE = 3;

    /**
     * 收藏、取消收藏的产品ID
     */
    private long[] collectedProductIdArray;
    /**
     * Filled only by Builder.build. An id lands in this array or in collectedProductIdArray, not
     * both, because each product id has a single Toggle in the builder.
     */
    private long[] unCollectedProductIdArray;
    /**
     * 关注、取消关注的用户ID
     */
    private int[] onFollowedUserIdArray;
    /**
     * Filled by Builder.build from the same per-user Toggle as onFollowedUserIdArray, so a user id
     * appears in at most one of the two arrays.
     */
    private int[] unFollowedUserIdArray;
    /**
     * 商品状态发生改变的产品ID
     */
    private HashMap<Integer, HashSet<Long>> changedProductIdMap;
    /**
     * Ids whose rent Toggle ended in the true state at build time. They come from the same map as
     * closeRentProductIdArray, so the two arrays never share an id.
     */
    private long[] openRentProductIdArray;
    /**
     * Ids whose rent Toggle ended in the false state at build time.
     */
    private long[] closeRentProductIdArray;

    /**
     * 是否有最新会话
     */
    private boolean conversationChanged = false;

    /**
     * 登录是否完成
     */
    private boolean isLoginComplete = false;

    /**
     * The getters return the stored arrays and sets themselves, so callers that modify them change
     * this object.
     */
    public long[] getUnCollectedProductIdArray() {
        return unCollectedProductIdArray;
    }

    public long[] getCollectedProductIdArray() {
        return collectedProductIdArray;
    }

    public boolean isConversationChanged() {
        return conversationChanged;
    }

    public boolean isLoginComplete() {
        return isLoginComplete;
    }

    /**
     * Reads from the map that build copies in. An object that did not come from Builder.build has
     * no map, and the call then fails.
     */
    public HashSet<Long> getApplyRentProductIdSet() {
        return changedProductIdMap.get(PRODUCT_CHANGE_APPLY_RENT);
    }

    public HashSet<Long> getEditProductIdSet() {
        return changedProductIdMap.get(PRODUCT_CHANGE_EDIT);
    }

    public long[] getCloseRentProductIdArray() {
        return closeRentProductIdArray;
    }

    public long[] getOpenRentProductIdArray() {
        return openRentProductIdArray;
    }

    public HashSet<Long> getDeleteRentProductIdSet() {
        return changedProductIdMap.get(PRODUCT_CHANGE_DELETE);
    }

    public int[] getOnFollowedUserIdArray() {
        return onFollowedUserIdArray;
    }

    public int[] getUnFollowedUserIdArray() {
        return unFollowedUserIdArray;
    }

    /**
     * Returns true only when every array is null or has length 0, all three id sets are empty, and
     * both flags are false. The first non-empty part found returns false.
     */
    public boolean isEmpty() {
        if (collectedProductIdArray != null && collectedProductIdArray.length > 0) {
            return false;
        }
        if (unCollectedProductIdArray != null && unCollectedProductIdArray.length > 0) {
            return false;
        }
        if (onFollowedUserIdArray != null && onFollowedUserIdArray.length > 0) {
            return false;
        }
        if (unFollowedUserIdArray != null && unFollowedUserIdArray.length > 0) {
            return false;
        }
        // Unlike the arrays, the sets are not checked for null. This relies on the map from build,
        // which always holds all three keys.
        if (!changedProductIdMap.get(PRODUCT_CHANGE_EDIT).isEmpty()) {
            return false;
        }
        if (!changedProductIdMap.get(PRODUCT_CHANGE_DELETE).isEmpty()) {
            return false;
        }
        if (closeRentProductIdArray != null && closeRentProductIdArray.length > 0) {
            return false;
        }
        if (openRentProductIdArray != null && openRentProductIdArray.length > 0) {
            return false;
        }
        if (!changedProductIdMap.get(PRODUCT_CHANGE_APPLY_RENT).isEmpty()) {
            return false;
        }
        if (conversationChanged) {
            return false;
        }
        if (isLoginComplete) {
            return false;
        }
        return true;
    }

    /**
     * Records changes in any order, then produces one ActivityResultData. Changes that can be
     * undone (collect, follow, rent) go through a Toggle per id. Changes that only add (apply
     * rent, edit, delete) go into plain sets, so a later call cannot remove them.
     */
    public static class Builder {
        private boolean conversationChanged;
        private boolean isLoginComplete = false;

        /**
         * One Toggle per id. The first append for an id sets its starting state, and each later
         * append for that id flips it, whichever direction the call names.
         */
        private HashMap<Long, Toggle> productCollectToggleMap = new HashMap<>();
        private HashMap<Integer, Toggle> userFollowedToggleMap = new HashMap<>();
        private HashMap<Long, Toggle> productOpenRentToggleMap = new HashMap<>();
        /**
         * Keyed by the three PRODUCT_CHANGE_ constants. The constructor seeds all three keys,
         * which the append methods and appendChangedProductIdMap need, since they call get(...)
         * without a null check.
         */
        private HashMap<Integer, HashSet<Long>> changedProductIdMap = new HashMap<>();

        /**
         * Without these three puts, appendApplyRentProductId, appendEditProductId,
         * appendDeleteProductId and isEmpty would get null from the map and fail.
         */
        public Builder() {
            changedProductIdMap.put(PRODUCT_CHANGE_APPLY_RENT, new HashSet<Long>());
            changedProductIdMap.put(PRODUCT_CHANGE_DELETE, new HashSet<Long>());
            changedProductIdMap.put(PRODUCT_CHANGE_EDIT, new HashSet<Long>());
        }

        /**
         * The first call for an id creates Toggle(true). Any later call for that id, including a
         * second collect, flips the existing toggle instead of setting it.
         */
        public Builder appendCollectedProductId(long productId) {
            Toggle toggle = productCollectToggleMap.get(productId);
            if (toggle == null) {
                toggle = new Toggle(true);
                productCollectToggleMap.put(productId, toggle);
            } else {
                toggle.toggle();
            }
            return this;
        }

        /**
         * 追加被收藏的产品ID
         *
         * @param productIdArray
         * @return
         */
        private Builder appendCollectedProductIdArray(long[] productIdArray) {
            if (productIdArray != null) {
                for (long productId : productIdArray) {
                    appendCollectedProductId(productId);
                }
            }
            return this;
        }

        /**
         * 追加取消收藏的产品ID
         *
         * @param productIdArray
         * @return
         */
        private Builder appendUnCollectedProductIdArray(long[] productIdArray) {
            if (productIdArray != null) {
                for (long productId : productIdArray) {
                    appendUnCollectedProductId(productId);
                }
            }
            return this;
        }

        /**
         * 追加取消被收藏的产品
         *
         * @param productId
         * @return
         */
        public Builder appendUnCollectedProductId(long productId) {
            // Shares productCollectToggleMap with appendCollectedProductId. For example,
            // appendCollectedProductId(7) followed by appendUnCollectedProductId(7) creates
            // Toggle(true) and then flips it. Whether id 7 then appears in either array depends on
            // what that Toggle reports as isChanged at build time.
            Toggle toggle = productCollectToggleMap.get(productId);
            if (toggle == null) {
                toggle = new Toggle(false);
                productCollectToggleMap.put(productId, toggle);
            } else {
                toggle.toggle();
            }
            return this;
        }

        /**
         * Works like the product collect methods, but on userFollowedToggleMap: the first call
         * creates Toggle(true) and later calls for the same user id flip it.
         */
        public Builder appendFollowedUserId(int userId) {
            Toggle toggle = userFollowedToggleMap.get(userId);
            if (toggle == null) {
                toggle = new Toggle(true);
                userFollowedToggleMap.put(userId, toggle);
            } else {
                toggle.toggle();
            }
            return this;
        }

        private Builder appendFollowedUserIdArray(int[] userIdArray) {
            if (userIdArray != null) {
                for (int userId : userIdArray) {
                    appendFollowedUserId(userId);
                }
            }
            return this;
        }

        public Builder appendUnFollowedUserId(int userId) {
            Toggle toggle = userFollowedToggleMap.get(userId);
            if (toggle == null) {
                toggle = new Toggle(false);
                userFollowedToggleMap.put(userId, toggle);
            } else {
                toggle.toggle();
            }
            return this;
        }

        private Builder appendUnUnFollowedUserIdArray(int[] userIdArray) {
            if (userIdArray != null) {
                for (int userId : userIdArray) {
                    appendUnFollowedUserId(userId);
                }
            }
            return this;
        }

        public Builder setConversationChanged(boolean conversationChanged) {
            this.conversationChanged = conversationChanged;
            return this;
        }

        public Builder setIsLoginComplete(boolean isLoginComplete) {
            this.isLoginComplete = isLoginComplete;
            return this;
        }

        /**
         * A plain set add: adding the same id twice keeps one entry, and there is no matching call
         * to take an id out.
         */
        public Builder appendApplyRentProductId(long productId) {
            changedProductIdMap.get(PRODUCT_CHANGE_APPLY_RENT).add(productId);
            return this;
        }

        public Builder appendEditProductId(long productId) {
            changedProductIdMap.get(PRODUCT_CHANGE_EDIT).add(productId);
            return this;
        }

        public Builder appendDeleteProductId(long productId) {
            changedProductIdMap.get(PRODUCT_CHANGE_DELETE).add(productId);
            return this;
        }

        /**
         * This is the public array form. Null arrays are ignored, and each id goes through the
         * same single-id toggle logic, so a duplicated id in the array flips twice.
         */
        public Builder appendCloseRentProductIdArray(long[] productIdArray) {
            if (productIdArray != null) {
                for (long productId : productIdArray) {
                    appendCloseRentProductId(productId);
                }
            }
            return this;
        }

        /**
         * Shares productOpenRentToggleMap with appendOpenRentProductId. The first call for an id
         * creates Toggle(false) and later calls flip it.
         */
        public Builder appendCloseRentProductId(long productId) {
            Toggle toggle = productOpenRentToggleMap.get(productId);
            if (toggle == null) {
                toggle = new Toggle(false);
                productOpenRentToggleMap.put(productId, toggle);
            } else {
                toggle.toggle();
            }
            return this;
        }

        public Builder appendOpenRentProductId(long productId) {
            Toggle toggle = productOpenRentToggleMap.get(productId);
            if (toggle == null) {
                toggle = new Toggle(true);
                productOpenRentToggleMap.put(productId, toggle);
            } else {
                toggle.toggle();
            }
            return this;
        }

        private Builder appendOpenRentProductIdArray(long[] productIdArray) {
            if (productIdArray != null) {
                for (long productId : productIdArray) {
                    appendOpenRentProductId(productId);
                }
            }
            return this;
        }

        /**
         * Merges an earlier result into this builder. Its arrays are replayed through the toggle
         * methods, so an id this builder already tracks gets flipped rather than overwritten. The
         * flags are OR-ed, and the id sets are unioned.
         */
        public Builder append(ActivityResultData data) {
            appendCollectedProductIdArray(data.getCollectedProductIdArray());
            appendUnCollectedProductIdArray(data.getUnCollectedProductIdArray());
            appendOpenRentProductIdArray(data.getOpenRentProductIdArray());
            appendCloseRentProductIdArray(data.getCloseRentProductIdArray());
            appendFollowedUserIdArray(data.getOnFollowedUserIdArray());
            appendUnUnFollowedUserIdArray(data.getUnFollowedUserIdArray());
            // Equivalent to a logical OR: once either side is true, the merged flag stays true.
            this.conversationChanged = this.conversationChanged ? true : data.conversationChanged;
            this.isLoginComplete = this.isLoginComplete ? true : data.isLoginComplete;
            // The earlier result's map must contain all three keys, which holds for objects made
            // by build. A missing key would hand null to addAll.
            appendChangedProductIdMap(data.changedProductIdMap);
            return this;
        }

        /**
         * The three helpers each fill two arrays on the same new object and return it, so their
         * order does not matter.
         */
        public ActivityResultData build() {
            ActivityResultData resultData = new ActivityResultData();
            resultData = buildProductCollectedIDArray(resultData);
            resultData = buildProductOpenRentIDArray(resultData);
            resultData = buildFollowedUserIdArray(resultData);
            resultData.conversationChanged = conversationChanged;
            resultData.isLoginComplete = isLoginComplete;
            // The builder's map is shared, not copied. Calling appendApplyRentProductId,
            // appendEditProductId or appendDeleteProductId on this builder after build changes the
            // sets the built object returns.
            resultData.changedProductIdMap = changedProductIdMap;
            return resultData;
        }

        /**
         * Splits productCollectToggleMap into two lists by final toggle state. The order of ids
         * follows HashMap iteration, so it is unspecified.
         */
        private ActivityResultData buildProductCollectedIDArray(ActivityResultData resultData) {
            ArrayList<Long> unCollectedProductIdList = new ArrayList<>();
            ArrayList<Long> collectedProductIdList = new ArrayList<>();
            for (Iterator<Map.Entry<Long, Toggle>> productCollectIterator = productCollectToggleMap.entrySet().iterator();
                 productCollectIterator.hasNext(); ) {
                Map.Entry<Long, Toggle> entry = productCollectIterator.next();
                Toggle toggle = entry.getValue();
                // Toggles that report no change are dropped, so an id can be tracked by the
                // builder yet appear in neither output array.
                if (!toggle.isChanged()) {
                    continue;
                }
                if (toggle.getState()) {
                    collectedProductIdList.add(entry.getKey());
                } else {
                    unCollectedProductIdList.add(entry.getKey());
                }
            }
            // Conversion to primitive arrays is done by the library helper. An empty list still
            // goes through it, so whether the field ends up null or length 0 is decided there;
            // isEmpty handles both.
            resultData.collectedProductIdArray = Commons.convertLongListToLongArray(collectedProductIdList);
            resultData.unCollectedProductIdArray = Commons.convertLongListToLongArray(unCollectedProductIdList);
            return resultData;
        }

        /**
         * Same split as buildProductCollectedIDArray, applied to the per-user follow toggles.
         */
        private ActivityResultData buildFollowedUserIdArray(ActivityResultData resultData) {
            ArrayList<Integer> unFollowedUserIdList = new ArrayList<>();
            ArrayList<Integer> followedUserIdList = new ArrayList<>();
            for (Iterator<Map.Entry<Integer, Toggle>> followedUserIterator = userFollowedToggleMap.entrySet().iterator();
                 followedUserIterator.hasNext(); ) {
                Map.Entry<Integer, Toggle> entry = followedUserIterator.next();
                Toggle toggle = entry.getValue();
                if (!toggle.isChanged()) {
                    continue;
                }
                if (toggle.getState()) {
                    followedUserIdList.add(entry.getKey());
                } else {
                    unFollowedUserIdList.add(entry.getKey());
                }
            }
            resultData.onFollowedUserIdArray = Commons.convertIntegerListToIntArray(followedUserIdList);
            resultData.unFollowedUserIdArray = Commons.convertIntegerListToIntArray(unFollowedUserIdList);
            return resultData;
        }

        /**
         * Same split as buildProductCollectedIDArray, applied to the rent toggles: a true state
         * goes to open, false goes to close.
         */
        private ActivityResultData buildProductOpenRentIDArray(ActivityResultData resultData) {
            ArrayList<Long> closeRentProductIdList = new ArrayList<>();
            ArrayList<Long> openRentProductIdList = new ArrayList<>();
            for (Iterator<Map.Entry<Long, Toggle>> productRentIterator = productOpenRentToggleMap.entrySet().iterator();
                 productRentIterator.hasNext(); ) {
                Map.Entry<Long, Toggle> entry = productRentIterator.next();
                Toggle toggle = entry.getValue();
                if (!toggle.isChanged()) {
                    continue;
                }
                if (toggle.getState()) {
                    openRentProductIdList.add(entry.getKey());
                } else {
                    closeRentProductIdList.add(entry.getKey());
                }
            }
            resultData.openRentProductIdArray = Commons.convertLongListToLongArray(openRentProductIdList);
            resultData.closeRentProductIdArray = Commons.convertLongListToLongArray(closeRentProductIdList);
            return resultData;
        }

        /**
         * Unions each of the three sets into this builder's matching set. Duplicates collapse, and
         * the incoming map is read but never modified.
         */
        private void appendChangedProductIdMap(HashMap<Integer, HashSet<Long>> changedProductIdMap) {
            this.changedProductIdMap.get(PRODUCT_CHANGE_APPLY_RENT).addAll(changedProductIdMap.get(PRODUCT_CHANGE_APPLY_RENT));
            this.changedProductIdMap.get(PRODUCT_CHANGE_DELETE).addAll(changedProductIdMap.get(PRODUCT_CHANGE_DELETE));
            this.changedProductIdMap.get(PRODUCT_CHANGE_EDIT).addAll(changedProductIdMap.get(PRODUCT_CHANGE_EDIT));
        }
    }

}
