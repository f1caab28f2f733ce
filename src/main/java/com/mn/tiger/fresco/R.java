package com.mn.tiger.fresco;

public final class R {
    public static final class attr {
        public static final int actualImageScaleType = 2130903074;
        public static final int backgroundImage = 2130903084;
        public static final int fadeDuration = 2130903184;
        public static final int failureImage = 2130903185;
        public static final int failureImageScaleType = 2130903186;
        public static final int overlayImage = 2130903282;
        public static final int placeholderImage = 2130903288;
        public static final int placeholderImageScaleType = 2130903289;
        public static final int pressedStateOverlayImage = 2130903294;
        public static final int progressBarAutoRotateInterval = 2130903296;
        public static final int progressBarImage = 2130903297;
        public static final int progressBarImageScaleType = 2130903298;
        public static final int retryImage = 2130903307;
        public static final int retryImageScaleType = 2130903308;
        public static final int roundAsCircle = 2130903311;
        public static final int roundBottomLeft = 2130903312;
        public static final int roundBottomRight = 2130903313;
        public static final int roundTopLeft = 2130903314;
        public static final int roundTopRight = 2130903315;
        public static final int roundWithOverlayColor = 2130903316;
        public static final int roundedCornerRadius = 2130903317;
        public static final int roundingBorderColor = 2130903318;
        public static final int roundingBorderPadding = 2130903319;
        public static final int roundingBorderWidth = 2130903320;
        public static final int viewAspectRatio = 2130903410;
    }
    public static final class id {
        public static final int center = 2131230820;
        public static final int centerCrop = 2131230821;
        public static final int centerInside = 2131230822;
        public static final int fitCenter = 2131230919;
        public static final int fitEnd = 2131230920;
        public static final int fitStart = 2131230921;
        public static final int fitXY = 2131230922;
        public static final int focusCrop = 2131230927;
        public static final int none = 2131231120;
    }
}
