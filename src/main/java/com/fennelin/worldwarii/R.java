package com.fennelin.worldwarii;

public final class R {
    public static final class anim {
        public static final int anim_egame_fadeout = 2130968576;
        public static final int zoom_in = 2130968577;
        public static final int zoom_out = 2130968578;
    }

    public static final class color {
        public static final int black_rennonix = 2131034112;
        public static final int gainsboro_rennonix = 2131034114;
        public static final int translucent_background_rennonix = 2131034115;
        public static final int white_rennonix = 2131034113;
    }

    public static final class drawable {
        public static final int bc_bg = 2130837504;
        public static final int bc_bg_pg = 2130837505;
        public static final int frame_0120 = 2130837507;
        public static final int prog_1298 = 2130837509;
        public static final int splash = 2130837520;
    }

    public static final class id {
        public static final int flash_screen_image = 2131361798;
        public static final int mian_layout = 2131361797;
        public static final int progressBar1 = 2131361795;
        public static final int text1 = 2131361793;
        public static final int text2 = 2131361794;
    }

    public static final class layout {
        public static final int myprogressbar = 2130903041;
        public static final int progressbar_mini = 2130903042;
        public static final int splash_activity = 2130903044;
    }

    public static final class string {
        public static final int app_name = 2131099648;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int ProgressBar_Mini_rennonix = 2131165186;
        public static final int dialog = 2131165187;
    }
}
