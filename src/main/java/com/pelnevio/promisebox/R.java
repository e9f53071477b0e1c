package com.pelnevio.promisebox;

public final class R {
    public static final class array {
        public static final int marcel=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int fundowidget=0x7f020001;
        public static final int icon=0x7f020002;
    }
    public static final class id {
        public static final int InnerRelativeLayoutAD=0x7f080003;
        public static final int adView=0x7f080004;
        public static final int botao1=0x7f080000;
        public static final int title_verse=0x7f080001;
        public static final int verse=0x7f080002;
        public static final int w_title_verse=0x7f080005;
        public static final int w_verse=0x7f080006;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int widget=0x7f030001;
    }
    public static final class raw {
        public static final int teste=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int botao=0x7f070002;
        public static final int checking=0x7f070006;
        public static final int erro=0x7f070004;
        public static final int ison=0x7f070005;
        public static final int lang_bible=0x7f070000;
        public static final int merro=0x7f070003;
    }
    public static final class xml {
        public static final int hello_widget_provider=0x7f040000;
    }
}
