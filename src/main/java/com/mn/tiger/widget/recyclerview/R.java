package com.mn.tiger.widget.recyclerview;

public final class R {

	public static final class dimen {
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099761;
		public static final int tiger_textandiconmargin = 2131099872;
	}

	public static final class drawable {
		public static final int tiger_ic_loading_rotate = 2131165447;
		public static final int tiger_ic_pulltorefresh_arrow = 2131165448;
		public static final int tiger_ptr_flip = 2131165449;
		public static final int tiger_refresh_loading01 = 2131165450;
		public static final int tiger_refresh_loading02 = 2131165451;
		public static final int tiger_refresh_loading03 = 2131165452;
		public static final int tiger_refresh_loading04 = 2131165453;
		public static final int tiger_refresh_loading05 = 2131165454;
		public static final int tiger_refresh_loading06 = 2131165455;
		public static final int tiger_refresh_loading07 = 2131165456;
		public static final int tiger_refresh_loading08 = 2131165457;
		public static final int tiger_refresh_loading09 = 2131165458;
		public static final int tiger_refresh_loading10 = 2131165459;
		public static final int tiger_refresh_loading11 = 2131165460;
		public static final int tiger_refresh_loading12 = 2131165461;
	}

	public static final class anim {
		public static final int tiger_refresh_loding = 2130772000;
	}

	public static final class layout {
		public static final int tiger_listview_header = 2131362015;
		public static final int tiger_refresh_header = 2131362021;
	}

	public static final class string {
		public static final int tiger_listview_header_hint_normal = 2131559235;
		public static final int tiger_listview_header_hint_release = 2131559236;
		public static final int tiger_listview_header_last_time = 2131559237;
		public static final int tiger_listview_loading = 2131559238;
		public static final int tiger_nomore_loading = 2131559241;
		public static final int tiger_refresh_done = 2131559245;
		public static final int tiger_refreshing = 2131559246;
	}

	public static final class id {
		public static final int BallBeat = 2131230720;
		public static final int BallClipRotate = 2131230721;
		public static final int BallClipRotateMultiple = 2131230722;
		public static final int BallClipRotatePulse = 2131230723;
		public static final int BallGridBeat = 2131230724;
		public static final int BallGridPulse = 2131230725;
		public static final int BallPulse = 2131230726;
		public static final int BallPulseRise = 2131230727;
		public static final int BallPulseSync = 2131230728;
		public static final int BallRotate = 2131230729;
		public static final int BallScale = 2131230730;
		public static final int BallScaleMultiple = 2131230731;
		public static final int BallScaleRipple = 2131230732;
		public static final int BallScaleRippleMultiple = 2131230733;
		public static final int BallSpinFadeLoader = 2131230734;
		public static final int BallTrianglePath = 2131230735;
		public static final int BallZigZag = 2131230736;
		public static final int BallZigZagDeflect = 2131230737;
		public static final int CubeTransition = 2131230738;
		public static final int LineScale = 2131230739;
		public static final int LineScaleParty = 2131230740;
		public static final int LineScalePulseOut = 2131230741;
		public static final int LineScalePulseOutRapid = 2131230742;
		public static final int LineSpinFadeLoader = 2131230743;
		public static final int Pacman = 2131230744;
		public static final int SemiCircleSpin = 2131230745;
		public static final int SquareSpin = 2131230746;
		public static final int TriangleSkewSpin = 2131230747;
		public static final int item_touch_helper_previous_elevation = 2131230961;
		public static final int tiger_iv_default_refresh_header_arrow = 2131231336;
		public static final int tiger_iv_default_refresh_header_chrysanthemum = 2131231337;
		public static final int tiger_last_refresh_time = 2131231338;
		public static final int tiger_listview_header_arrow = 2131231339;
		public static final int tiger_listview_header_content = 2131231340;
		public static final int tiger_listview_header_progressbar = 2131231341;
		public static final int tiger_listview_header_text = 2131231342;
		public static final int tiger_refresh_header_layout = 2131231356;
		public static final int tiger_refresh_status_textview = 2131231357;
	}

	public static final class attr {
		public static final int indicator = 2130903202;
		public static final int indicator_color = 2130903203;
		public static final int layoutManager = 2130903214;
		public static final int reverseLayout = 2130903309;
		public static final int spanCount = 2130903331;
		public static final int stackFromEnd = 2130903337;
	}

	public static final class styleable {
		public static final int AVLoadingIndicatorView_indicator = 0;
		public static final int AVLoadingIndicatorView_indicator_color = 1;
		public static final int[] AVLoadingIndicatorView = {2130903202, 2130903203};
		public static final int[] RecyclerView = {16842948, 2130903214, 2130903309, 2130903331, 2130903337};
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_reverseLayout = 2;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 4;
	}
}
