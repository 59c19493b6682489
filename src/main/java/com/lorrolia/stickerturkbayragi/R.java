package com.lorrolia.stickerturkbayragi;

public final class R {
    public static final class array {
        public static final int widget_colors=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bayrak=0x7f020000;
        public static final int harita=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int michael=0x7f020003;
    }
    public static final class id {
        public static final int LayoutMichael=0x7f080001;
        public static final int LinearLayoutMain=0x7f080000;
        public static final int LinearLayoutSettings=0x7f080004;
        public static final int RL1=0x7f080006;
        public static final int RL2=0x7f080014;
        public static final int RL3=0x7f080017;
        public static final int RL4=0x7f080011;
        public static final int TextViewMain=0x7f080003;
        public static final int buttonSetColor=0x7f080010;
        public static final int buttonSetLink=0x7f080019;
        public static final int buttonSetText=0x7f080008;
        public static final int editTextLink=0x7f080018;
        public static final int editTextSettings=0x7f080007;
        public static final int imageView=0x7f080002;
        public static final int radioGroup1=0x7f08000a;
        public static final int rbBlack=0x7f08000b;
        public static final int rbColor=0x7f08000d;
        public static final int rbWhite=0x7f08000c;
        public static final int spinnerWidgetColor=0x7f080013;
        public static final int textView1=0x7f080005;
        public static final int textView2=0x7f080009;
        public static final int textView3=0x7f08000e;
        public static final int textView4=0x7f080015;
        public static final int textView5=0x7f080012;
        public static final int textViewLink=0x7f080016;
        public static final int textViewPreview=0x7f08000f;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int settings=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int btnSetColor=0x7f050002;
        public static final int btnSetLink=0x7f050004;
        public static final int btnSetText=0x7f050003;
        public static final int rbBlack=0x7f05000a;
        public static final int rbColor=0x7f05000c;
        public static final int rbWhite=0x7f05000b;
        public static final int tVchangeTextWidget=0x7f050005;
        public static final int tVlink=0x7f050008;
        public static final int tVpreview=0x7f050006;
        public static final int tVtextColor=0x7f050007;
        public static final int toastColor=0x7f05000d;
        public static final int toastLink=0x7f05000f;
        public static final int toastText=0x7f05000e;
        public static final int toastWidgetColor=0x7f050010;
        public static final int widget_color=0x7f050011;
        public static final int widget_name=0x7f050001;
        public static final int yourTextHere=0x7f050009;
    }
    public static final class style {
        public static final int Theme_helemaalTransparant=0x7f070000;
    }
    public static final class xml {
        public static final int widget_provider_info=0x7f040000;
    }
}
