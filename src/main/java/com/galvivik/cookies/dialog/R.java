package com.galvivik.cookies.dialog;

public final class R {
    public static final class drawable {
        public static final int close47_cookies=0x7f020057;
    }
    public static final class id {
        public static final int button_cookies=0x7f0c0070;
        public static final int textView_cookies=0x7f0c0071;
        public static final int button=0x7f0c0072;
    }
    public static final class layout {
        public static final int dialog_cookies=0x7f03001a;
    }
    public static final class string {
        public static final int text1_cookies=0x7f060036;
        public static final int text2_cookies=0x7f060037;
        public static final int text3_cookies=0x7f060038;
    }
}
