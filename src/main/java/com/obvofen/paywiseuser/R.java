package com.obvofen.paywiseuser;

public final class R {

    public static final class array {
        public static final int datacardselector = 2131099650;
        public static final int dthcardselector = 2131099649;
        public static final int mobileoperatorlist = 2131099648;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int colorLine = 2130968581;
        public static final int colorRadioGroup = 2130968583;
        public static final int media_controller_bg_color = 2130968577;
        public static final int media_controller_text_color = 2130968576;
        public static final int oderColor = 2130968582;
        public static final int seekbar_bg = 2130968578;
        public static final int seekbar_progress = 2130968579;
        public static final int seekbar_sec_progress = 2130968580;
    }

    public static final class drawable {
        public static final int airtel = 2130837504;
        public static final int appheadericon = 2130837505;
        public static final int appheadericonold = 2130837506;
        public static final int appstarticon = 2130837507;
        public static final int autocompleteview_selector = 2130837508;
        public static final int backicon = 2130837509;
        public static final int border = 2130837510;
        public static final int busicon = 2130837511;
        public static final int button_hover = 2130837512;
        public static final int button_normal = 2130837513;
        public static final int button_radio = 2130837514;
        public static final int button_selector = 2130837515;
        public static final int buttonsubmit = 2130837516;
        public static final int cellone = 2130837517;
        public static final int checked = 2130837518;
        public static final int dthicon = 2130837519;
        public static final int edittext_selector = 2130837520;
        public static final int five = 2130837521;
        public static final int four = 2130837522;
        public static final int header_tab_five_selector = 2130837523;
        public static final int header_tab_four_selector = 2130837524;
        public static final int header_tab_one_selector = 2130837525;
        public static final int header_tab_six_selector = 2130837526;
        public static final int header_tab_three_selector = 2130837527;
        public static final int header_tab_two_selector = 2130837528;
        public static final int home = 2130837529;
        public static final int idealogo = 2130837530;
        public static final int loop = 2130837531;
        public static final int mahanagar = 2130837532;
        public static final int mobileicon = 2130837533;
        public static final int myheaderlogo = 2130837534;
        public static final int newlogodefault = 2130837535;
        public static final int newsplash = 2130837536;
        public static final int newsplashlogo = 2130837537;
        public static final int one = 2130837538;
        public static final int railicon = 2130837539;
        public static final int reliance = 2130837540;
        public static final int relianceenergy = 2130837541;
        public static final int rupee2 = 2130837542;
        public static final int seekbarcolors = 2130837543;
        public static final int settingicon = 2130837544;
        public static final int spinner_ab_focused_holo_light = 2130837545;
        public static final int spinner_ab_pressed_holo_light = 2130837546;
        public static final int splash_image = 2130837547;
        public static final int splash_imagelarge = 2130837548;
        public static final int tab_selector = 2130837549;
        public static final int tabfive = 2130837550;
        public static final int tabfives = 2130837551;
        public static final int tabfour = 2130837552;
        public static final int tabfours = 2130837553;
        public static final int tabone = 2130837554;
        public static final int tabones = 2130837555;
        public static final int tabthree = 2130837556;
        public static final int tabthrees = 2130837557;
        public static final int tabtwo = 2130837558;
        public static final int tabtwos = 2130837559;
        public static final int tata = 2130837560;
        public static final int tatadocomo = 2130837561;
        public static final int textfield_multiline_activated_holo_light = 2130837562;
        public static final int textfield_multiline_focused_holo_light = 2130837563;
        public static final int textview = 2130837564;
        public static final int three = 2130837565;
        public static final int thumb = 2130837566;
        public static final int two = 2130837567;
        public static final int unchecked = 2130837568;
        public static final int updatedlogo = 2130837569;
        public static final int vodafone = 2130837570;
        public static final int wireicon = 2130837571;
    }

    public static final class id {
        public static final int ImageButton1 = 2131230773;
        public static final int ImageButton2 = 2131230774;
        public static final int ImageButton3 = 2131230775;
        public static final int ImageButton4 = 2131230776;
        public static final int ImageButton5 = 2131230777;
        public static final int ImageButton6 = 2131230778;
        public static final int ImageButton7 = 2131230779;
        public static final int ImageButton8 = 2131230781;
        public static final int ImageButton9 = 2131230780;
        public static final int RechrgeSpecial = 2131230784;
        public static final int RechrgeTopUp = 2131230783;
        public static final int SpinnerFeedbackType = 2131230751;
        public static final int amountfrmcash = 2131230724;
        public static final int btnDelete = 2131230768;
        public static final int btnProgressBar = 2131230767;
        public static final int changepasswordofuser = 2131230736;
        public static final int changepwd = 2131230745;
        public static final int changepwdscroll = 2131230731;
        public static final int currentpassword = 2131230733;
        public static final int dashboard_tab1 = 2131230739;
        public static final int dashboard_tab2 = 2131230740;
        public static final int dashboard_tab3 = 2131230741;
        public static final int dashboard_tab4 = 2131230747;
        public static final int dashboard_tab5 = 2131230748;
        public static final int dashboard_tab6 = 2131230749;
        public static final int detailpay = 2131230722;
        public static final int dorechargeSubmit = 2131230726;
        public static final int dorechargeSubmitLessBal = 2131230727;
        public static final int finalamount = 2131230725;
        public static final int forgetpwd = 2131230788;
        public static final int getRechrgeType = 2131230782;
        public static final int header = 2131230720;
        public static final int imageView1 = 2131230721;
        public static final int logincumregister = 2131230786;
        public static final int logout = 2131230746;
        public static final int mobilenumber = 2131230750;
        public static final int mobilerechargeamount = 2131230752;
        public static final int my_image = 2131230769;
        public static final int mycash = 2131230743;
        public static final int name = 2131230761;
        public static final int nameclick = 2131230762;
        public static final int newpassword = 2131230734;
        public static final int newpasswordagain = 2131230735;
        public static final int newuserlogin = 2131230759;
        public static final int newuserregister = 2131230758;
        public static final int order = 2131230744;
        public static final int orderamount = 2131230766;
        public static final int orderdate = 2131230764;
        public static final int orderdesc = 2131230765;
        public static final int ordernum = 2131230763;
        public static final int pid = 2131230760;
        public static final int postpaiddetail = 2131230770;
        public static final int postpaidvalue = 2131230771;
        public static final int rechargeSubmit = 2131230755;
        public static final int registerCheckBox = 2131230753;
        public static final int registerTermsNCondition = 2131230754;
        public static final int registernew = 2131230787;
        public static final int settingbar = 2131230738;
        public static final int shotest = 2131230742;
        public static final int status = 2131230737;
        public static final int submitpostpaiddetail = 2131230772;
        public static final int textView1 = 2131230730;
        public static final int textView2 = 2131230729;
        public static final int text_error = 2131230732;
        public static final int totalamut = 2131230723;
        public static final int userlogindetail = 2131230757;
        public static final int usermsgtxt = 2131230756;
        public static final int userpassword = 2131230785;
        public static final int webview = 2131230728;
    }

    public static final class layout {
        public static final int activity_dorecharge = 2130903040;
        public static final int activity_home = 2130903041;
        public static final int activity_main = 2130903042;
        public static final int activity_mycashbal = 2130903043;
        public static final int activity_password = 2130903044;
        public static final int activity_splash = 2130903045;
        public static final int activity_thanks = 2130903046;
        public static final int all_products = 2130903047;
        public static final int common_header = 2130903048;
        public static final int copyofactivity_dorecharge = 2130903049;
        public static final int copyofcommon_header = 2130903050;
        public static final int datacard_register = 2130903051;
        public static final int dht_register = 2130903052;
        public static final int forgetpassword = 2130903053;
        public static final int list_item = 2130903054;
        public static final int order_detail = 2130903055;
        public static final int postpaid = 2130903056;
        public static final int postpaid_screen = 2130903057;
        public static final int recharge_detail = 2130903058;
        public static final int register = 2130903059;
        public static final int registration = 2130903060;
        public static final int securepayment = 2130903061;
        public static final int simple = 2130903062;
        public static final int userlogincumregistration = 2130903063;
        public static final int utility_screen = 2130903064;
    }

    public static final class string {
        public static final int amountfrmcash = 2131034137;
        public static final int app_name = 2131034113;
        public static final int cashbalofuser = 2131034117;
        public static final int changepwd = 2131034166;
        public static final int checkcashfromuser = 2131034140;
        public static final int checkouturl = 2131034142;
        public static final int chekcorrectlogindetails = 2131034143;
        public static final int chnagepwdofuser = 2131034116;
        public static final int comingsoon = 2131034162;
        public static final int currentpswd = 2131034167;
        public static final int datacardop = 2131034152;
        public static final int datacardre = 2131034151;
        public static final int datacardrech = 2131034153;
        public static final int datafororder = 2131034155;
        public static final int detailpay = 2131034135;
        public static final int doregistration = 2131034129;
        public static final int douserlogincumreg = 2131034128;
        public static final int downloadinvoice = 2131034157;
        public static final int dthop = 2131034149;
        public static final int dthrec = 2131034150;
        public static final int finalamount = 2131034138;
        public static final int forgetpwd = 2131034132;
        public static final int genratenewpassword = 2131034145;
        public static final int getrechargetype = 2131034115;
        public static final int goback = 2131034158;
        public static final int hello = 2131034112;
        public static final int logincumregister = 2131034126;
        public static final int loginusernow = 2131034134;
        public static final int logout = 2131034163;
        public static final int mycash = 2131034164;
        public static final int newpsdwagian = 2131034169;
        public static final int newpswd = 2131034168;
        public static final int number = 2131034119;
        public static final int orderdesc = 2131034156;
        public static final int orderlisturl = 2131034170;
        public static final int ordernum = 2131034154;
        public static final int orders = 2131034165;
        public static final int postpaidaccount = 2131034159;
        public static final int postpaidheading = 2131034161;
        public static final int postpaidvalue = 2131034160;
        public static final int price = 2131034120;
        public static final int proccedpay = 2131034139;
        public static final int proccedpaysecure = 2131034125;
        public static final int rechargeSubmit = 2131034124;
        public static final int registernewuser = 2131034144;
        public static final int resetpwd = 2131034133;
        public static final int rs = 2131034118;
        public static final int selectoperatormsg = 2131034114;
        public static final int smartloginsignup = 2131034130;
        public static final int smartregister = 2131034131;
        public static final int subcriberid = 2131034148;
        public static final int text_1 = 2131034121;
        public static final int text_2 = 2131034122;
        public static final int text_3 = 2131034123;
        public static final int totalamut = 2131034136;
        public static final int updatelogindetail = 2131034146;
        public static final int urlchecklogindetails = 2131034141;
        public static final int usercashbalavailable = 2131034147;
        public static final int userpassword = 2131034127;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165185;
        public static final int AppTheme = 2131165186;
        public static final int ButtonStyle = 2131165199;
        public static final int EditTextStyle = 2131165196;
        public static final int MyCustomProgressStyle = 2131165192;
        public static final int RadioButtonStyle = 2131165200;
        public static final int TableRowStyle = 2131165198;
        public static final int TextViewStyle = 2131165193;
        public static final int TextViewStyleHeadingBar = 2131165195;
        public static final int TextrechargeDetail = 2131165194;
        public static final int button_style_portrait = 2131165187;
        public static final int button_style_portrait_normalmob = 2131165188;
        public static final int button_style_portrait_smallmob = 2131165189;
        public static final int button_style_portrait_smallmobhorz = 2131165190;
        public static final int commonscrollview = 2131165201;
        public static final int listscrollview = 2131165202;
        public static final int maitabheaderstyle = 2131165184;
        public static final int spinnerStyle = 2131165197;
        public static final int tabStyleButton = 2131165191;
    }
}
