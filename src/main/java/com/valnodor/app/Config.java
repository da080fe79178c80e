/*
 * Holds the app-wide constants that other classes read as Config fields. These include server and
 * web addresses, the sender and group identifiers, contact numbers with matching location labels,
 * and user-facing message texts. BeforeMainActivity passes GROUP_ID on to SplashScreen as the
 * group id extra.
 */
package com.valnodor.app;

public interface Config {

    /**
     * PLEASE ADD THE BELOW PARAMETER AS PER YOUR PROJECT/SOFTWARE
     */
	public static final String YOUR_SERVER_URL = "https://push.example/gcmserver/register.php";
    public static final String USER_NAME = "(Sample Public School)";
    public static final String GOOGLE_SENDER_ID = "YOUR_SENDER_ID";
	public static final String GROUP_ID = "YOUR_GROUP_ID";
    /**
     * Each MOBILE number is paired with the MOBILE_LOCATION of the same index, which serves as its
     * label.
     */
    public static final String MOBILE1 = "000-0000001";
    public static final String MOBILE2 = "000-0000002";
    public static final String MOBILE3 = "";
    public static final String MOBILE_LOCATION1 = "Reception";
    public static final String MOBILE_LOCATION2 = "Office1";
    public static final String MOBILE_LOCATION3 = "";
	/**
	 * The calendar address carries the app key and the calendar token as path segments, and the
	 * dashboard address carries the app key and ends with a '/'.
	 */
	public static final String CALENDAR = "https://push.example/home/call_event_calendar_onapp/YOUR_APP_KEY/YOUR_CALENDAR_TOKEN";
	public static final String TTOB_DASHBOARD = "https://push.example/my_school/student_info/YOUR_APP_KEY/";
	public static final String GALLERY = "http://school.example/gallery.php";
	public static final String FACEBOOK = "https://www.facebook.com/Sample-Public-School-Page/";
	public static final String LOCATION = "https://www.google.com/maps/search/Sample+Public+School/?hl=en";
	public static final String APP_NAME = "SPSAPP";
	public static final String APP_DOWNLOAD = "http://school.example/schoolapp.htm";
	public static final String WEBSITE_URL = "http://www.school.example";

    // Message values
    public static final String TAG = "Sample Public School";    // use same as your project name
    public static final String WELCOME_MESSAGE = "Welcome to Sample Public School!";
    public static final String ALREADY_REGISTERED = "Already registered! with SPSAPP Server!";
    public static final String SUCCESS_MSG = "Your device registred with SPSAPP!";

    //------------------Don't change the Paramter ---------------
    public static final String DISPLAY_MESSAGE_ACTION = "com.valnodor.app.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

}
