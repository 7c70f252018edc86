package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor      = 0x7f03006f;
        public static final int cardCornerRadius         = 0x7f030070;
        public static final int cardElevation            = 0x7f030071;
        public static final int cardMaxElevation         = 0x7f030072;
        public static final int cardPreventCornerOverlap = 0x7f030073;
        public static final int cardUseCompatPadding     = 0x7f030074;
        public static final int cardViewStyle            = 0x7f030075;
        public static final int contentPadding           = 0x7f0300ce;
        public static final int contentPaddingBottom     = 0x7f0300cf;
        public static final int contentPaddingLeft       = 0x7f0300d0;
        public static final int contentPaddingRight      = 0x7f0300d1;
        public static final int contentPaddingTop        = 0x7f0300d2;
        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background   = 0x7f050029;
        public static final int cardview_light_background  = 0x7f05002a;
        public static final int cardview_shadow_end_color  = 0x7f05002b;
        public static final int cardview_shadow_start_color= 0x7f05002c;
        private color() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f060053;
        public static final int cardview_default_elevation    = 0x7f060054;
        public static final int cardview_default_radius       = 0x7f060055;
        private dimen() {}
    }

    public static final class style {
        public static final int Base_CardView   = 0x7f10000f;
        public static final int CardView        = 0x7f1000c7;
        public static final int CardView_Dark   = 0x7f1000c8;
        public static final int CardView_Light  = 0x7f1000c9;
        private style() {}
    }

    public static final class styleable {
        public static final int[] CardView = {
                16843071, // android:minWidth
                16843072, // android:minHeight
                2130903151, // cardBackgroundColor
                2130903152, // cardCornerRadius
                2130903153, // cardElevation
                2130903154, // cardMaxElevation
                2130903155, // cardPreventCornerOverlap
                2130903156, // cardUseCompatPadding
                2130903246, // contentPadding
                2130903247, // contentPaddingBottom
                2130903248, // contentPaddingLeft
                2130903249, // contentPaddingRight
                2130903250  // contentPaddingTop
        };
        public static final int CardView_android_minWidth             = 0;
        public static final int CardView_android_minHeight            = 1;
        public static final int CardView_cardBackgroundColor          = 2;
        public static final int CardView_cardCornerRadius             = 3;
        public static final int CardView_cardElevation                = 4;
        public static final int CardView_cardMaxElevation             = 5;
        public static final int CardView_cardPreventCornerOverlap     = 6;
        public static final int CardView_cardUseCompatPadding         = 7;
        public static final int CardView_contentPadding               = 8;
        public static final int CardView_contentPaddingBottom         = 9;
        public static final int CardView_contentPaddingLeft           = 10;
        public static final int CardView_contentPaddingRight          = 11;
        public static final int CardView_contentPaddingTop            = 12;

        private styleable() {}
    }
}
