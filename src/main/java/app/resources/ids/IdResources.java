/*
 * Holds int constants that name view ids, one per field, each value distinct and the values rising
 * from top to bottom. Most fields are compile-time constants, so the compiler copies their values
 * into any class that reads them, and a changed value reaches those classes only when they are
 * recompiled. CropOverlayView, CropProgressBar and ImageView_image are blank finals set in the
 * static initializer. They are read at run time, cannot be used as switch case labels, and reading
 * any of them triggers initialization of this class.
 */
package app.resources.ids;

/**
 * final only stops subclassing. The class still has the implicit public constructor, even though
 * every member is static.
 */
public final class IdResources {
    /**
     * These three are declared without an initializer, so the static block must assign each of
     * them exactly once. The compiler rejects the class if one is left unassigned or assigned
     * twice.
     */
    public static final int CropOverlayView;
    public static final int CropProgressBar;
    public static final int ImageView_image;
    /**
     * From here on each field is initialized with a literal in its declaration, which makes it a
     * constant variable whose value is inlined wherever it is read.
     */
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_text = 2131296325;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    /**
     * The values are not contiguous, and many neighbouring fields have gaps between them, such as
     * actions and add.
     */
    public static final int add = 2131296340;
    public static final int alertTitle = 2131296346;
    public static final int async = 2131296351;
    public static final int blocking = 2131296360;
    public static final int bottom = 2131296361;
    public static final int buttonPanel = 2131296400;
    public static final int center = 2131296404;
    public static final int centerCrop = 2131296405;
    public static final int centerInside = 2131296406;
    public static final int checkbox = 2131296413;
    public static final int chronometer = 2131296417;
    public static final int content = 2131296428;
    public static final int contentPanel = 2131296429;
    public static final int cropImageView = 2131296433;
    /**
     * The six crop_image_menu ids take consecutive values directly after cropImageView.
     */
    public static final int crop_image_menu_crop = 2131296434;
    public static final int crop_image_menu_flip = 2131296435;
    public static final int crop_image_menu_flip_horizontally = 2131296436;
    public static final int crop_image_menu_flip_vertically = 2131296437;
    public static final int crop_image_menu_rotate_left = 2131296438;
    public static final int crop_image_menu_rotate_right = 2131296439;
    public static final int custom = 2131296440;
    public static final int customPanel = 2131296441;
    public static final int decor_content_parent = 2131296446;
    public static final int default_activity_button = 2131296448;
    public static final int edit_query = 2131296466;
    public static final int end = 2131296470;
    public static final int expand_activities_button = 2131296478;
    public static final int expanded_menu = 2131296479;
    public static final int fitCenter = 2131296491;
    public static final int forever = 2131296498;
    public static final int group_divider = 2131296507;
    public static final int home = 2131296512;
    public static final int icon = 2131296515;
    public static final int icon_group = 2131296516;
    public static final int image = 2131296519;
    public static final int info = 2131296561;
    public static final int italic = 2131296563;
    public static final int left = 2131296575;
    public static final int line1 = 2131296576;
    public static final int line3 = 2131296577;
    public static final int listMode = 2131296579;
    public static final int list_item = 2131296581;
    public static final int message = 2131296595;
    public static final int multiply = 2131296624;
    public static final int none = 2131296638;
    public static final int normal = 2131296639;
    public static final int notification_background = 2131296640;
    public static final int notification_main_column = 2131296641;
    public static final int notification_main_column_container = 2131296642;
    public static final int off = 2131296643;
    public static final int on = 2131296644;
    public static final int onTouch = 2131296645;
    public static final int oval = 2131296649;
    public static final int parentPanel = 2131296653;
    public static final int progress_circular = 2131296661;
    public static final int progress_horizontal = 2131296662;
    public static final int radio = 2131296663;
    public static final int rectangle = 2131296664;
    public static final int right = 2131296666;
    public static final int right_icon = 2131296667;
    public static final int right_side = 2131296668;
    public static final int screen = 2131296673;
    public static final int scrollIndicatorDown = 2131296675;
    public static final int scrollIndicatorUp = 2131296676;
    public static final int scrollView = 2131296677;
    public static final int search_badge = 2131296681;
    public static final int search_bar = 2131296682;
    public static final int search_button = 2131296683;
    public static final int search_close_btn = 2131296684;
    public static final int search_edit_frame = 2131296685;
    public static final int search_go_btn = 2131296686;
    public static final int search_mag_icon = 2131296687;
    public static final int search_plate = 2131296688;
    public static final int search_src_text = 2131296689;
    public static final int search_voice_btn = 2131296690;
    public static final int select_dialog_listview = 2131296703;
    public static final int shortcut = 2131296712;
    public static final int spacer = 2131296728;
    public static final int split_action_bar = 2131296734;
    public static final int src_atop = 2131296737;
    public static final int src_in = 2131296738;
    public static final int src_over = 2131296739;
    public static final int start = 2131296741;
    public static final int submenuarrow = 2131296745;
    public static final int submit_area = 2131296746;
    public static final int tabMode = 2131296747;
    public static final int tag_transition_group = 2131296753;
    public static final int tag_unhandled_key_event_manager = 2131296754;
    public static final int tag_unhandled_key_listeners = 2131296755;
    public static final int text = 2131296758;
    public static final int text2 = 2131296759;
    public static final int textSpacerNoButtons = 2131296761;
    public static final int textSpacerNoTitle = 2131296762;
    public static final int time = 2131296791;
    public static final int title = 2131296792;
    public static final int titleDividerNoCustom = 2131296793;
    public static final int title_template = 2131296794;
    public static final int top = 2131296795;
    public static final int topPanel = 2131296796;
    public static final int uniform = 2131296836;
    public static final int up = 2131296838;
    public static final int wrap_content = 2131296844;

    static {
        // Runs once, when the class is initialized. Reading a compile-time constant above does not
        // trigger it, but reading any of these three does.
        CropOverlayView = 2131296263;
        CropProgressBar = 2131296264;
        // These three values are smaller than every constant above, which keeps the whole list in
        // rising order.
        ImageView_image = 2131296266;
    }
}
