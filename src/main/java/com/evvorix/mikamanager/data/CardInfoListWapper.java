package com.evvorix.mikamanager.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the card package list of a company; the packages sit under "data".
 */
public class CardInfoListWapper extends Result {

    /**
     * Reads the JSON key "data" into this field; null when the answer has none.
     */
    @SerializedName("data")
    private List<CardInfo> cardInfoList;

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }
}
