/*
 * Shows one bitmap, Const.bmp_view, as several copies inside one of twelve frame layouts, with
 * some copies faded by alpha, and lets the user switch frames, mirror the bitmap, pick a
 * background color or an offline background list, and save the composed view. onCreate inflates
 * the editor off-screen, binds its views into fields (many static), fills them through
 * setimagebitmap and then attaches the tree, so the click handlers' activity-level lookups only
 * work after that. The save button writes a JPEG through imgsave, puts a fresh render of the view
 * into Const.bmp_view for MainActivity and finishes. Native ads fill a banner, an interstitial
 * gates the backgrounds screen, and three Volley fetches fill sub-category lists, the third also
 * mixing loaded native ads into its list.
 */
package com.PeldaTro.Couple.Photosuit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PeldaTro.Couple.Photosuit.adapter.echonewInnerbgMaincat;
import com.PeldaTro.Couple.Photosuit.view.echoview;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Activity for the whole editor; its views come from a layout inflated in onCreate, and many are
 * static fields, so the static setimagebitmap can reach them and they always point at the views of
 * the most recently created instance.
 */
public class Echo extends AppCompatActivity {
	/**
	 * Absolute path of the last JPEG imgsave wrote; it stays empty until a save succeeds.
	 */
	private String filesavepath = "";
	/**
	 * Alias for the activity, used inside anonymous listeners where this would mean the listener
	 * object instead.
	 */
	final Context context = this;
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Shared native-ad builder created in onCreate with the native unit id; refreshAdbaner adds
	 * its listeners and options to this one object before building a loader from it.
	 */
	AdLoader.Builder builder;

	private AdRequest adRequest;
	private InterstitialAd mInterstitialAd;

	/**
	 * Handles to the copies of the bitmap; the number after f is the frame and the one after the
	 * underscore is the copy. Only frames 1 to 12 are looked up in onCreate, and setimagebitmap
	 * dereferences those, so it must not run before onCreate has bound them.
	 */
	private static ImageView imagef1_1, imagef1_2, imagef1_3, imagef1_4,
			imagef1_5, imagef1_6, imagef2_1, imagef2_2, imagef2_3, imagef2_4,
			imagef2_5, imagef2_6, imagef3_1, imagef3_2, imagef3_3, imagef3_4,
			imagef3_5, imagef4_1, imagef4_2, imagef4_3, imagef4_4, imagef4_5,
			imagef5_1, imagef5_2, imagef5_3, imagef5_4, imagef5_5, imagef5_6,
			imagef5_7, imagef5_8, imagef5_9, imagef6_1, imagef6_2, imagef6_3,
			imagef7_1, imagef7_2, imagef7_3, imagef8_1, imagef8_2, imagef8_3,
			imagef8_4, imagef8_5, imagef8_6, imagef8_7, imagef8_8, imagef8_9,
			imagef9_1, imagef9_2, imagef9_3, imagef9_4, imagef9_5, imagef9_6,
			imagef10_1, imagef10_2, imagef10_3, imagef10_4, imagef10_5,
			imagef10_6, imagef11_1, imagef11_2, imagef11_3, imagef11_4,
			imagef11_5, imagef11_6, imagef11_7, imagef11_8, imagef11_9,
			imagef12_1, imagef12_2, imagef12_3, imagef12_4, imagef12_5,
			imagef12_6, imagef12_7, imagef12_8, imagef12_9, imagef13_1,
			imagef13_2, imagef13_3, imagef13_4, imagef13_5, imagef13_6,
			imagef13_7, imagef14_1, imagef14_2, imagef14_3, imagef14_4,
			imagef14_5, imagef14_6, imagef14_7, imagef14_8, imagef14_9,
			imagef15_1, imagef15_2, imagef15_3, imagef15_4, imagef15_5,
			imagef15_6, imagef15_7, imagef16_1, imagef16_2, imagef16_3,
			imagef16_4, imagef16_5, imagef16_6, imagef16_7, imagef16_8,
			imagef16_9, imagef16_10, imagef17_1, imagef17_2, imagef17_3,
			imagef17_4, imagef17_5, imagef17_6, imagef18_1, imagef18_2,
			imagef18_3, imagef18_4, imagef18_5, imagef18_6, imagef18_7,
			imagef19_1, imagef19_2, imagef19_3, imagef19_4, imagef19_5,
			imagef19_6, imagef19_7, imagef19_8, imagef20_1, imagef20_2,
			imagef20_3, imagef20_4, imagef20_5, imagef20_6, imagef21_1,
			imagef21_2, imagef21_3, imagef21_4, imagef21_5;

	/**
	 * centerView1 and centerView2 get the bitmap in setimagebitmap along with the frame copies;
	 * all five are bound in onCreate.
	 */
	public static ImageView centerView1, centerView2, centerView3, centerView4,
			centerView5;
	private ImageView centerView, centerView13, centerView14, centerView15,
			centerView16, centerView17, centerView19, centerView20,
			centerView21;

	/**
	 * Each holds an integer quotient of a fetched list's size, set in the Volley response
	 * handlers.
	 */
	private int count_ads0, count_ads, count_ads2, count_ads4, count_ads5;

	/**
	 * Divisor for count_ads0 in getbg_catNamesonline.
	 */
	public static final int NUMBER_OF_ADS = 8;
	public static final int NUMBER_OF_ADS_stickers = 12;
	/**
	 * Divisor for count_ads in getbg_catNamesonline1.
	 */
	public static final int NUMBER_OF_stickers_cat = 10;

	/**
	 * mRecyclerViewItems and mRecyclerViewItems1 are only appended to, while mRecyclerViewItems02
	 * is cleared by getbg_catNamesonline2 and later gets native ads mixed in.
	 */
	private List<Object> mRecyclerViewItems = new ArrayList<>();
	private List<Object> mRecyclerViewItems2 = new ArrayList<>();
	private List<Object> mRecyclerViewItems02 = new ArrayList<>();
	private List<Object> mRecyclerViewItems1 = new ArrayList<>();
	/**
	 * mNativeAds is cleared in loadImages; mNativeAds2 collects the ads of the loadNativeAd2 chain
	 * and is cleared before each new fetch.
	 */
	private List<NativeAd> mNativeAds = new ArrayList<>();
	private List<NativeAd> mNativeAds1 = new ArrayList<>();
	private List<NativeAd> mNativeAds2 = new ArrayList<>();
	private List<NativeAd> mNativeAds04 = new ArrayList<>();
	private List<NativeAd> mNativeAdst1 = new ArrayList<>();
	private List<NativeAd> mNativeAdst2 = new ArrayList<>();
	/**
	 * Length of the loadNativeAd2 chain: slots 0 to 3 are requested, so at most four ads are
	 * collected.
	 */
	private int NUMBER_OF_ADS2 = 4;

	/**
	 * Drawing cache of main captured by imgsave; the bitmap belongs to the view's cache.
	 */
	private Bitmap mSavedBitmap;
	/**
	 * Transparent drawable decoded when a color is chosen, so the ImageView's own background color
	 * shows through it.
	 */
	private Bitmap mBackgroundBitmap;

	ImageButton flip, done;

	public static ImageView background;
	private HorizontalScrollView framescroll;

	/**
	 * Assigned when offlinebgs builds its dialog; it is null before the first call.
	 */
	public static LinearLayout bgcolor;
	/**
	 * White until the color picker or changeBackgroundColor sets another value.
	 */
	public static int backgroundColor = Color.WHITE;

	public static String interstial;
	private String interstiaid;

	private TextView cancel, apply;
	private TextView txtTitle;

	private List<BgSubCatlist> bg_subcat;
	/**
	 * In each response loop displayid is reset to 0 and then raised to 1, so it ends at 1 after
	 * any non-empty array, and sublist ends at the last index, e.g. 4 for five entries.
	 */
	private int sublist, displayid, itemcount, itemcount1, itemcount2;

	/**
	 * strBgArr, subBgCat_Array and subBgCat_Names are reallocated to the response array's length
	 * on every parsed response.
	 */
	String[] strBgArr;
	int[] subBgCat_Array;
	String[] subBgCat_Names;
	int[] subCat_Array;

	private TextView adtext;
	public static String ADMOB_AD_UNIT_ID;
	private RelativeLayout main;
	private FrameLayout banerad;
	private FrameLayout adds1;
	private echonewInnerbgMaincat newInnerbgadapter;
	RelativeLayout First_Frame, Second_Frame, Third_Frame, Four_Frame,
			Five_Frame, Six_Frame, Seven_Frame, Eight_Frame, Nine_Frame,
			Ten_Frame, Eleven_Frame, Twel_Frame;
	RelativeLayout ZoomPan_Layout;
	RecyclerView m_Recycler, m_Recycler1, m_Recycler2, online_Recycler;

	public static Dialog mBgName_online, mBgName_tabonline, mNames,
			mStickerNames, tabStickerNames;
	RelativeLayout mainparent, relativeLayout;
	RelativeLayout Thirteen_Frame, Fourteen_Frame,
			Fifteen_Frame, Sixteen_Frame, Seventeen_Frame, Eighteen_Frame,
			Ninteen_Frame, Twenty_frame, Twentyone_Frame;

	/**
	 * Parallel arrays read by index in loadImages: entry i of bglist, bgIcons and bgCounts
	 * describes one offline category, e.g. index 3 gives "Sunset", walls6 and 12.
	 */
	String[] bglist = { "Rain", "Love", "Nature", "Sunset", "Waterfall" };
	int[] bgIcons = { R.drawable.walls1, R.drawable.walls3,
			R.drawable.walls5, R.drawable.walls6, R.drawable.walls8 };
	int[] bgCounts = { 11, 8, 10, 12, 13 };
	int[] stickerCategoryIds = { 94, 21, 4, 28, 29, 17, 25, 15, 31, 13, 23, 19, 70, 72 };

	ImageButton save;

	/**
	 * Offline category items built by loadImages and handed to the adapter in offlinebgs.
	 */
	private List<Object> moflineItems = new ArrayList<>();

	/**
	 * Analytics tracker taken from the application object in onCreate.
	 */
	private Tracker mTracker;
	/**
	 * name makes the tracker's screen name "Image~Echo"; screenName is what Firebase receives.
	 */
	private String name = "Echo";
	private String screenName = "Echo";

	/**
	 * Builds the screen in a fixed order: analytics, interstitial load, offline list, then the
	 * editor tree inflated detached, its views bound to fields, only the first frame shown, the
	 * bitmap applied, and last the tree attached to tagLayout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The fullscreen layout only supplies the tagLayout container; the editor comes from the
		// separately inflated echoview layout, so every lookup before the addView at the end goes
		// through inflatedLayout, not the activity.
		setContentView(R.layout.fullscreen);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.setCurrentScreen(this, screenName, screenName /* class override */);

		//analytics
		mTracker = ((ApplicationManager) getApplication()).getDefaultTracker();
		// The tracker comes from casting getApplication() to ApplicationManager, which throws
		// ClassCastException under any other application class; one screen view is sent per
		// onCreate.
		mTracker.setScreenName("Image~" + name);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Loading starts here so an interstitial may be ready when the backgrounds button is
		// pressed; OnClickbuttns only shows it when isLoaded() is true.
		interstiaid = getString(R.string.interstial);
		MobileAds.initialize(this, "appid");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(interstiaid);

		adRequest = new AdRequest.Builder()
				.build();

		mInterstitialAd.loadAd(adRequest);
		// Fills moflineItems now, before offlinebgs can hand the list to its adapter.
		loadImages();

		// The cast needs tagLayout in the fullscreen layout to be an echoview; the inflated editor
		// is added into it at the end.
		echoview mainLayout = (echoview) findViewById(R.id.tagLayout);

		// Inflated with a null parent and attachToRoot false, so the tree stays detached until
		// mainLayout.addView below, and the root's own layout_ parameters are not applied.
		View inflatedLayout = getLayoutInflater().inflate(R.layout.echoview,
				null, false);

		adtext = (TextView) inflatedLayout.findViewById(R.id.adtext);
		// The label shows only when HomeAcitivity's connection check passes and is set to GONE
		// otherwise, so it takes no space offline.
		if (HomeAcitivity.InternetConnection.checkConnection(this)) {
			adtext.setVisibility(View.VISIBLE);
		} else {
			adtext.setVisibility(View.GONE);
		}

		// builder must exist and banerad must be bound before refreshAdbaner runs, since it calls
		// builder methods and its ad callbacks add views into banerad.
		ADMOB_AD_UNIT_ID = getString(R.string.nativeid);
		builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
		banerad = (FrameLayout) inflatedLayout.findViewById(R.id.fl_adplaceholder);
		// Both flags true, so listeners for both app-install and content formats are registered
		// for the banner.
		refreshAdbaner(true, true);

		ZoomPan_Layout = (RelativeLayout) inflatedLayout.findViewById(R.id.ZoomPan_Layout);
		background = (ImageView) inflatedLayout.findViewById(R.id.background);
		main = (RelativeLayout) inflatedLayout.findViewById(R.id.main);
		mainparent = (RelativeLayout) inflatedLayout
				.findViewById(R.id.rootRelative);

		// ----- Frames Layout Name ----//

		First_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.First_Frame);
		Second_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Second_Frame);
		Third_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Third_Frame);
		Four_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Fourth_Frame);
		Five_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Five_Frame);
		Six_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Sixth_Frame);
		Seven_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Seven_Frame);
		Eight_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Eight_Frame);
		Nine_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Nine_Frame);
		Ten_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Ten_Frame);
		Eleven_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Leven_Frame);
		Twel_Frame = (RelativeLayout) inflatedLayout
				.findViewById(R.id.Twelve_Frame);

		framescroll = (HorizontalScrollView) inflatedLayout
				.findViewById(R.id.Frames_Scroll);

		flip = (ImageButton) inflatedLayout.findViewById(R.id.flip);

		// Only asks the runtime for finalization and collection; see freeMemory.
		freeMemory();

		// ***************For_Frames***************************//

		First_Frame.setVisibility(View.VISIBLE);
		// Only the first frame starts visible; relativeLayout stays null until OnClickFrames picks
		// a frame.
		Second_Frame.setVisibility(View.INVISIBLE);
		Third_Frame.setVisibility(View.INVISIBLE);
		Four_Frame.setVisibility(View.INVISIBLE);
		Five_Frame.setVisibility(View.INVISIBLE);
		Six_Frame.setVisibility(View.INVISIBLE);
		Seven_Frame.setVisibility(View.INVISIBLE);
		Eight_Frame.setVisibility(View.INVISIBLE);
		Nine_Frame.setVisibility(View.INVISIBLE);
		Ten_Frame.setVisibility(View.INVISIBLE);
		Eleven_Frame.setVisibility(View.INVISIBLE);
		Twel_Frame.setVisibility(View.INVISIBLE);

		// ***************************frame1*********************************//

		imagef1_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef1_1);
		// Frames differ in copy count: 6 in frames 1, 2, 9 and 10, 5 in frames 3 and 4, 3 in
		// frames 6 and 7, and 9 in frames 5, 8, 11 and 12.
		imagef1_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef1_2);
		imagef1_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef1_3);
		imagef1_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef1_4);
		imagef1_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef1_5);
		imagef1_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef1_6);

		// ***************************frame2*********************************//

		imagef2_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef2_1);
		imagef2_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef2_2);
		imagef2_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef2_3);
		imagef2_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef2_4);
		imagef2_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef2_5);
		imagef2_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef2_6);

		// ***************************frame3*********************************//

		imagef3_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef3_1);
		imagef3_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef3_2);
		imagef3_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef3_3);
		imagef3_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef3_4);
		imagef3_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef3_5);

		// ***************************frame4*********************************//

		imagef4_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef4_1);
		imagef4_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef4_2);
		imagef4_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef4_3);
		imagef4_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef4_4);
		imagef4_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef4_5);

		// ***************************frame5*********************************//

		imagef5_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_1);
		imagef5_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_2);
		imagef5_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_3);
		imagef5_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_4);
		imagef5_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_5);
		imagef5_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_6);
		imagef5_7 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_7);
		imagef5_8 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_8);
		imagef5_9 = (ImageView) inflatedLayout.findViewById(R.id.imagef5_9);

		// ***************************frame6*********************************//

		imagef6_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef6_1);
		imagef6_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef6_2);
		imagef6_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef6_3);

		// ***************************frame7*********************************//

		imagef7_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef7_1);
		imagef7_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef7_2);
		imagef7_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef7_3);

		// ***************************frame8*********************************//

		imagef8_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_1);
		imagef8_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_2);
		imagef8_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_3);
		imagef8_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_4);
		imagef8_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_5);
		imagef8_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_6);
		imagef8_7 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_7);
		imagef8_8 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_8);
		imagef8_9 = (ImageView) inflatedLayout.findViewById(R.id.imagef8_9);

		// ***************************frame9*********************************//

		imagef9_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef9_1);
		imagef9_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef9_2);
		imagef9_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef9_3);
		imagef9_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef9_4);
		imagef9_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef9_5);
		imagef9_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef9_6);

		// ***************************frame10*********************************//

		imagef10_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef10_1);
		imagef10_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef10_2);
		imagef10_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef10_3);
		imagef10_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef10_4);
		imagef10_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef10_5);
		imagef10_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef10_6);

		// ***************************frame11*********************************//

		imagef11_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_1);
		imagef11_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_2);
		imagef11_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_3);
		imagef11_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_4);
		imagef11_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_5);
		imagef11_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_6);
		imagef11_7 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_7);
		imagef11_8 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_8);
		imagef11_9 = (ImageView) inflatedLayout.findViewById(R.id.imagef11_9);

		// ***************************frame12*********************************//

		imagef12_1 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_1);
		imagef12_2 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_2);
		imagef12_3 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_3);
		imagef12_4 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_4);
		imagef12_5 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_5);
		imagef12_6 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_6);
		imagef12_7 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_7);
		imagef12_8 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_8);
		imagef12_9 = (ImageView) inflatedLayout.findViewById(R.id.imagef12_9);

		// ***************************op_frames*********************************//

		centerView1 = (ImageView) inflatedLayout
				.findViewById(R.id.centerView1);
		// All five center views are bound here, though setimagebitmap fills only the first two.
		centerView2 = (ImageView) inflatedLayout
				.findViewById(R.id.centerView2);
		centerView3 = (ImageView) inflatedLayout
				.findViewById(R.id.centerView3);
		centerView4 = (ImageView) inflatedLayout
				.findViewById(R.id.centerView4);
		centerView5 = (ImageView) inflatedLayout
				.findViewById(R.id.centerView5);


		// Must follow every imagef and centerView lookup above, because setimagebitmap
		// dereferences those static fields; it reads Const.bmp_view as it stands, and a null
		// bitmap would just leave the views empty.
		setimagebitmap();


		// Touches on the zoom and pan container go to a bgpreviewMultiTouchListener.
		ZoomPan_Layout.setOnTouchListener(new bgpreviewMultiTouchListener());

		// Attaching here makes the editor visible and lets the activity's own findViewById calls,
		// such as those in OnClickFrames and OnClickbuttns, find its views.
		mainLayout.addView(inflatedLayout);

	}

	/**
	 * Registers banner listeners and options on the shared builder and sends one native-ad
	 * request; whichever format arrives is inflated into its own small layout, filled, and swapped
	 * into banerad.
	 */
	private void refreshAdbaner(boolean requestAppInstallAds1, boolean requestContentAds1) {
		// With both flags false nothing is registered and no request is sent.
		if (!requestAppInstallAds1 && !requestContentAds1) {
			return;
		}

		Log.d("requestAppInstallAds: " + requestAppInstallAds1,
				"requestAppInstallAds: " + requestAppInstallAds1);

		if (requestAppInstallAds1) {
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.small_app_install, null);
					populateAppInstallAdView(appInstallAd, adView);
					// removeAllViews first so banerad holds one ad at a time; a later ad replaces
					// the earlier one.
					banerad.removeAllViews();
					banerad.addView(adView);
				}
			});
		}

		if (requestContentAds1) {
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd contentAd) {
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.smal_content, null);
					populateContentAdView(contentAd, adView);
					banerad.removeAllViews();
					banerad.addView(adView);
				}
			});
		}

		// Video creatives start muted.
		VideoOptions videoOptions = new VideoOptions.Builder()
				.setStartMuted(true)
				.build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder()
				.setVideoOptions(videoOptions)
				.build();

		builder.withNativeAdOptions(adOptions);

		// Load failures are ignored: no retry is made and banerad keeps whatever it showed before.
		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		}).build();
		adLoader
				.loadAd(new AdRequest.Builder().build());
	}
	//--------------------------------------------------------------------------------------------------------//
	private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
										  NativeAppInstallAdView adView) {
		// Binds the inflated asset views to the ad, fills them, and calls setNativeAd last, after
		// every asset view has been assigned.
		VideoController vc = nativeAppInstallAd.getVideoController();
		// The callback only defers to super when a video ends, so playback completion changes
		// nothing on this screen.
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		// These ids must exist in small_app_install; a missing one leaves a null view, and the
		// setText calls below would throw NullPointerException.
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

		MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
		ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

		// Exactly one media slot is used: a video goes to the MediaView and the image view is
		// hidden, otherwise the first image is shown and the MediaView is hidden.
		if (vc.hasVideoContent()) {
			adView.setMediaView(mediaView);
			mainImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(mainImageView);
			mediaView.setVisibility(View.GONE);

			// This branch expects at least one image; get(0) on an empty list throws
			// IndexOutOfBoundsException.
			List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();
			mainImageView.setImageDrawable(images.get(0).getDrawable());
		}
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Content-ad counterpart; unlike the app-install path it accepts an ad without images by
	 * leaving the image view as inflated.
	 */
	private  void populateContentAdView(NativeContentAd nativeContentAd,
										NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

		List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}
		// setNativeAd comes after all asset views are set and filled.
		adView.setNativeAd(nativeContentAd);
	}





	/**
	 * Rebuilds the offline category list from the three parallel arrays, clearing it first so
	 * repeated calls do not duplicate entries; mNativeAds is cleared as well.
	 */
	private void loadImages() {

		moflineItems.clear();
		mNativeAds.clear();

		// The bound 5 must match the lengths of bglist, bgIcons and bgCounts; a
		// longer loop would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 5; ++i) {
			String sticker1 = bglist[i];
			int bgicon1 = bgIcons[i];
			int itemcount = bgCounts[i];
			// Each newitem takes its position, name, icon id and item count, e.g. i = 0 gives 0,
			// "Rain", walls1 and 11.
			newitem item = new newitem(i, sticker1, bgicon1, itemcount);
			moflineItems.add(item);
		}
	}

	/**
	 * Posts cat_id 1 to the sub-category service and appends one MenuItem per returned entry to
	 * mRecyclerViewItems, then sets count_ads0; the list is not cleared, so each call adds another
	 * full set.
	 */
	public void getbg_catNamesonline() {
		System.out.println("backgorunds123");
		// bg_subcat is replaced with a new empty list on each call.
		bg_subcat = new ArrayList<BgSubCatlist>();
		// Volley sends the map returned by getParams as the form body of this POST, and delivers
		// the reply to the listener on the main thread.
		final StringRequest sr = new StringRequest(Request.Method.POST,
				"https://photo-api.example/webservice/get_subcategories.php", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Expects an object whose sub_category array holds entries with id, name and
					// subcat_image; a missing key or malformed body throws JSONException, caught
					// below, and entries added before the failure stay in the list.
					JSONObject jsonRootObject = new JSONObject(response);
					JSONArray jsonArray = jsonRootObject
							.getJSONArray("sub_category");
					int[] subcat_Array = new int[jsonArray.length()];
					strBgArr = new String[jsonArray.length()];
					subBgCat_Array = new int[jsonArray.length()];
					subBgCat_Names = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						int id = jsonObject.getInt("id");
						String catname = jsonObject.getString("name");
						String img = jsonObject.getString("subcat_image");
						String subcatimg = jsonObject
								.getString("subcat_image");

						// img and subcatimg are both read from subcat_image, so MenuItem receives
						// the same string twice.
						MenuItem item1 = new MenuItem(id, catname, img, subcatimg);
						mRecyclerViewItems.add(item1);

						displayid = 0;

						++displayid;
						sublist = i;
					}


					// count_ads0 is an integer quotient of the list filled above, e.g. 17 / 8 = 2.
					itemcount = mRecyclerViewItems.size();
					count_ads0 = itemcount / NUMBER_OF_ADS;
					Log.d("count_ads0: " + count_ads0, "count_ads0: " + count_ads0);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and server errors are only logged; the lists and counters keep their
				// earlier values.
				Log.d("error: " + error, "error: " + error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// All three fetches send the same cat_id value.
				params.put("cat_id", "1");
				Log.d("params: " + params, "params: " + params);
				return params;
			}
		};

		// Each call creates its own request queue.
		RequestQueue rq = Volley.newRequestQueue(this);
		rq.add(sr);
	}

	/**
	 * Same request and parsing as getbg_catNamesonline, but entries go to mRecyclerViewItems1,
	 * each is also logged, and nothing clears the list first.
	 */
	public void getbg_catNamesonline1() {
		bg_subcat = new ArrayList<BgSubCatlist>();
		final StringRequest sr = new StringRequest(Request.Method.POST,
				"https://photo-api.example/webservice/get_subcategories.php", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonRootObject = new JSONObject(response);
					JSONArray jsonArray = jsonRootObject
							.getJSONArray("sub_category");
					int[] subcat_Array = new int[jsonArray.length()];
					strBgArr = new String[jsonArray.length()];
					subBgCat_Array = new int[jsonArray.length()];
					subBgCat_Names = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						Log.d("contacts " + jsonArray.getJSONObject(i), "I: " + i);
						int id = jsonObject.getInt("id");
						String catname = jsonObject.getString("name");
						String img = jsonObject.getString("subcat_image");
						String subcatimg = jsonObject
								.getString("subcat_image");

						MenuItem item1 = new MenuItem(id, catname, img, subcatimg);
						mRecyclerViewItems1.add(item1);

						displayid = 0;

						++displayid;
						sublist = i;
					}


					// Same as above: count_ads is the integer quotient by NUMBER_OF_stickers_cat.
					itemcount1 = mRecyclerViewItems1.size();
					count_ads = itemcount1 / NUMBER_OF_stickers_cat;
					Log.d("count_ads: " + count_ads, "count_ads: " + count_ads);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// As in the first fetch, an error is only logged.
				Log.d("error: " + error, "error: " + error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("cat_id", "1");
				Log.d("params: " + params, "params: " + params);
				return params;
			}
		};

		RequestQueue rq = Volley.newRequestQueue(this);
		rq.add(sr);
	}

	/**
	 * Spreads the collected ads through mRecyclerViewItems02 at a fixed stride. With 20 items and
	 * 4 ads, offset is 20 / 4 + 1 = 6, and ads go in at 0, 6, 12 and 18 as the list grows to 24,
	 * so each ad is followed by five items.
	 */
	private void insertAdsInMenuItems2() {
		// Returning when there are no ads also keeps the offset from dividing by zero.
		if (mNativeAds2.size() <= 0) {
			return;
		}

		int offset = (mRecyclerViewItems02.size() / mNativeAds2.size()) + 1;
		int index = 0;
		for (NativeAd ad : mNativeAds2) {
			System.out.println("mRecyclerViewItems02 size"
					+ mRecyclerViewItems02.size());
			// Positions are taken in the growing list, so each insert index stays within its
			// current size.
			mRecyclerViewItems02.add(index, ad);
			System.out.println("mRecyclerViewItems2212 size"
					+ mRecyclerViewItems02.size());
			index = index + offset;
		}
	}

	/**
	 * Loads ads one at a time: every load, success or failure, starts the next with i + 1, and
	 * once i reaches NUMBER_OF_ADS2 the collected ads are inserted into the list. Failed slots are
	 * skipped, not retried, so fewer than four ads may be inserted.
	 */
	private void loadNativeAd2(final int i) {

		// End of the chain: with NUMBER_OF_ADS2 at 4, this runs when i is 4.
		if (i >= NUMBER_OF_ADS2) {
			insertAdsInMenuItems2();
			return;
		}

		AdLoader adLoader = new AdLoader.Builder(
				this,
				getString(R.string.nativeid))
				.forAppInstallAd(
						new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

							@Override
							public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
								// Keep the loaded ad and request the next one.
								mNativeAds2.add(ad);
								loadNativeAd2(i + 1);

							}
						}).forContentAd(
						new NativeContentAd.OnContentAdLoadedListener() {
							@Override
							public void onContentAdLoaded(NativeContentAd ad) {
								// Keep the loaded ad and request the next one.
								mNativeAds2.add(ad);
								loadNativeAd2(i + 1);

							}

						}
				).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("BgsublistActivity1",
								"The previous native ad failed to load. Attempting to"
										+ " load another.");
						// A failure moves on to the next slot instead of repeating this one.
						loadNativeAd2(i + 1);

					}
				}).build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Starts the ad chain at slot 0.
	 */
	private void loadNativeAd2() {

		loadNativeAd2(0);
	}

	/**
	 * Unlike the other two fetches, clears both the item list and the ad list before requesting,
	 * then starts the ad chain from the response handler, so ads are inserted only after all
	 * entries are in place.
	 */
	public void getbg_catNamesonline2() {

		mRecyclerViewItems02.clear();

		mNativeAds2.clear();

		bg_subcat = new ArrayList<BgSubCatlist>();
		final StringRequest sr = new StringRequest(Request.Method.POST,
				"https://photo-api.example/webservice/get_subcategories.php", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonRootObject = new JSONObject(response);
					JSONArray jsonArray = jsonRootObject
							.getJSONArray("sub_category");
					int[] subcat_Array = new int[jsonArray.length()];
					strBgArr = new String[jsonArray.length()];
					subBgCat_Array = new int[jsonArray.length()];
					subBgCat_Names = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						Log.d("contacts " + jsonArray.getJSONObject(i), "I: " + i);
						int id = jsonObject.getInt("id");
						String catname = jsonObject.getString("name");
						String img = jsonObject.getString("subcat_image");
						String subcatimg = jsonObject
								.getString("subcat_image");

						MenuItem item1 = new MenuItem(id, catname, img, subcatimg);
						mRecyclerViewItems02.add(item1);

						displayid = 0;

						++displayid;
						sublist = i;
					}


					itemcount2 = mRecyclerViewItems02.size();
					// Fixed divisor 10 here, e.g. 25 entries give count_ads2 = 2.
					count_ads2 = itemcount2 / 10;
					Log.d("count_ads2: " + count_ads2, "count_ads2: " + count_ads2);
					// Reached only after parsing succeeds; a JSONException above skips it, so no
					// ads are requested for a failed parse.
					loadNativeAd2();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("error: " + error, "error: " + error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("cat_id", "1");
				Log.d("params: " + params, "params: " + params);
				return params;
			}
		};

		RequestQueue rq = Volley.newRequestQueue(this);
		rq.add(sr);
	}

	/**
	 * Puts the shared bitmap into every bound frame copy and the first two center views, then sets
	 * alpha on chosen copies. The alpha values are constants, so calling it again after a flip
	 * changes only the image.
	 */
	public static void setimagebitmap() {

		imagef1_1.setImageBitmap(Const.bmp_view);
		imagef1_2.setImageBitmap(Const.bmp_view);
		imagef1_3.setImageBitmap(Const.bmp_view);
		imagef1_4.setImageBitmap(Const.bmp_view);
		imagef1_5.setImageBitmap(Const.bmp_view);
		imagef1_6.setImageBitmap(Const.bmp_view);
		imagef2_1.setImageBitmap(Const.bmp_view);
		imagef2_2.setImageBitmap(Const.bmp_view);
		imagef2_3.setImageBitmap(Const.bmp_view);
		imagef2_4.setImageBitmap(Const.bmp_view);
		imagef2_5.setImageBitmap(Const.bmp_view);
		imagef2_6.setImageBitmap(Const.bmp_view);
		imagef3_1.setImageBitmap(Const.bmp_view);
		imagef3_2.setImageBitmap(Const.bmp_view);
		imagef3_3.setImageBitmap(Const.bmp_view);
		imagef3_4.setImageBitmap(Const.bmp_view);
		imagef3_5.setImageBitmap(Const.bmp_view);
		imagef4_1.setImageBitmap(Const.bmp_view);
		imagef4_2.setImageBitmap(Const.bmp_view);
		imagef4_3.setImageBitmap(Const.bmp_view);
		imagef4_4.setImageBitmap(Const.bmp_view);
		imagef4_5.setImageBitmap(Const.bmp_view);
		imagef5_1.setImageBitmap(Const.bmp_view);
		imagef5_2.setImageBitmap(Const.bmp_view);
		imagef5_3.setImageBitmap(Const.bmp_view);
		imagef5_4.setImageBitmap(Const.bmp_view);
		imagef5_5.setImageBitmap(Const.bmp_view);
		imagef5_6.setImageBitmap(Const.bmp_view);
		imagef5_7.setImageBitmap(Const.bmp_view);
		imagef5_8.setImageBitmap(Const.bmp_view);
		imagef5_9.setImageBitmap(Const.bmp_view);
		imagef5_9.setImageBitmap(Const.bmp_view);
		imagef6_1.setImageBitmap(Const.bmp_view);
		imagef6_2.setImageBitmap(Const.bmp_view);
		imagef6_3.setImageBitmap(Const.bmp_view);
		imagef7_1.setImageBitmap(Const.bmp_view);
		imagef7_2.setImageBitmap(Const.bmp_view);
		imagef7_3.setImageBitmap(Const.bmp_view);
		imagef8_1.setImageBitmap(Const.bmp_view);
		imagef8_2.setImageBitmap(Const.bmp_view);
		imagef8_3.setImageBitmap(Const.bmp_view);
		imagef8_4.setImageBitmap(Const.bmp_view);
		imagef8_5.setImageBitmap(Const.bmp_view);
		imagef8_6.setImageBitmap(Const.bmp_view);
		imagef8_7.setImageBitmap(Const.bmp_view);
		imagef8_8.setImageBitmap(Const.bmp_view);
		imagef8_9.setImageBitmap(Const.bmp_view);
		imagef8_9.setImageBitmap(Const.bmp_view);
		imagef9_1.setImageBitmap(Const.bmp_view);
		imagef9_2.setImageBitmap(Const.bmp_view);
		imagef9_3.setImageBitmap(Const.bmp_view);
		imagef9_4.setImageBitmap(Const.bmp_view);
		imagef9_5.setImageBitmap(Const.bmp_view);
		imagef9_6.setImageBitmap(Const.bmp_view);
		imagef10_1.setImageBitmap(Const.bmp_view);
		imagef10_2.setImageBitmap(Const.bmp_view);
		imagef10_3.setImageBitmap(Const.bmp_view);
		imagef10_4.setImageBitmap(Const.bmp_view);
		imagef10_5.setImageBitmap(Const.bmp_view);
		imagef10_6.setImageBitmap(Const.bmp_view);
		imagef11_1.setImageBitmap(Const.bmp_view);
		imagef11_2.setImageBitmap(Const.bmp_view);
		imagef11_3.setImageBitmap(Const.bmp_view);
		imagef11_4.setImageBitmap(Const.bmp_view);
		imagef11_5.setImageBitmap(Const.bmp_view);
		imagef11_6.setImageBitmap(Const.bmp_view);
		imagef11_7.setImageBitmap(Const.bmp_view);
		imagef11_8.setImageBitmap(Const.bmp_view);
		imagef11_9.setImageBitmap(Const.bmp_view);
		imagef12_1.setImageBitmap(Const.bmp_view);
		imagef12_2.setImageBitmap(Const.bmp_view);
		imagef12_3.setImageBitmap(Const.bmp_view);
		imagef12_4.setImageBitmap(Const.bmp_view);
		imagef12_5.setImageBitmap(Const.bmp_view);
		imagef12_6.setImageBitmap(Const.bmp_view);
		imagef12_7.setImageBitmap(Const.bmp_view);
		imagef12_8.setImageBitmap(Const.bmp_view);
		imagef12_9.setImageBitmap(Const.bmp_view);
		centerView1.setImageBitmap(Const.bmp_view);
		centerView2.setImageBitmap(Const.bmp_view);

		// ***************************frame1*********************************//

		imagef1_3.setAlpha(210);
		// setAlpha(int) takes 0 to 255, so 127 is about half opacity; in frame 1 copies 3 to 6
		// step down 210, 167, 127, 100 while copies 1 and 2 stay fully opaque. Frames 6, 7 and 9
		// to 12 get no alpha here.
		imagef1_4.setAlpha(167);
		imagef1_5.setAlpha(127);
		imagef1_6.setAlpha(100);

		// ***************************frame2*********************************//

		imagef2_3.setAlpha(210);
		imagef2_4.setAlpha(167);
		imagef2_5.setAlpha(127);
		imagef2_6.setAlpha(127);

		// ***************************frame3*********************************//

		imagef3_3.setAlpha(210);
		imagef3_4.setAlpha(127);
		imagef3_5.setAlpha(100);

		// ***************************frame4*********************************//

		imagef4_3.setAlpha(210);
		imagef4_4.setAlpha(127);
		imagef4_5.setAlpha(100);

		// ***************************frame5*********************************//

		imagef5_1.setAlpha(127);
		// Frame 5 fades its first copy most, at 127, while copies 6 to 9 keep full opacity.
		imagef5_2.setAlpha(180);
		imagef5_3.setAlpha(180);
		imagef5_4.setAlpha(210);
		imagef5_5.setAlpha(210);

		// ***************************frame8*********************************//

		imagef8_4.setAlpha(220);
		// In frame 8 the first three copies stay opaque and later pairs step from 220 to 180 to
		// 127.
		imagef8_5.setAlpha(220);
		imagef8_6.setAlpha(180);
		imagef8_7.setAlpha(180);
		imagef8_8.setAlpha(127);
		imagef8_9.setAlpha(127);
	}

	/**
	 * Hides all twelve frame containers with INVISIBLE, which, unlike GONE, keeps their layout
	 * space; OnClickFrames calls it first so only the chosen frame is shown.
	 */
	public void FrameVisibilityGone() {

		First_Frame.setVisibility(View.INVISIBLE);
		Second_Frame.setVisibility(View.INVISIBLE);
		Third_Frame.setVisibility(View.INVISIBLE);
		Four_Frame.setVisibility(View.INVISIBLE);
		Five_Frame.setVisibility(View.INVISIBLE);
		Six_Frame.setVisibility(View.INVISIBLE);
		Seven_Frame.setVisibility(View.INVISIBLE);
		Eight_Frame.setVisibility(View.INVISIBLE);
		Nine_Frame.setVisibility(View.INVISIBLE);
		Ten_Frame.setVisibility(View.INVISIBLE);
		Eleven_Frame.setVisibility(View.INVISIBLE);
		Twel_Frame.setVisibility(View.INVISIBLE);

	}

	/**
	 * Returns a new bitmap mirrored left to right: preScale(-1, 1) negates x and createBitmap
	 * applies the matrix to the whole source. The result's density is set to the default 160 dpi,
	 * which governs how it is scaled when drawn.
	 */
	public Bitmap flip(Bitmap src) {
		Matrix m = new Matrix();
		m.preScale(-1, 1);
		Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), m, false);
		dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		return dst;
	}

	/**
	 * Same as flip but mirrored top to bottom, with preScale(1, -1).
	 */
	public Bitmap flip2(Bitmap src) {
		Matrix m = new Matrix();
		m.preScale(1, -1);
		Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), m, false);
		dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		return dst;
	}

	/**
	 * Renders main into a new ARGB_8888 bitmap; the drawing-cache copy only supplies width and
	 * height, and the pixels come from drawing main onto the new canvas.
	 */
	public Bitmap getScreenShot1() {
		View v1;
		v1 = main;
		v1.setDrawingCacheEnabled(true);
		// Copied before the cache is disabled, because disabling it discards the cached bitmap.
		Bitmap bitmap1 = Bitmap.createBitmap(v1.getDrawingCache());
		v1.setDrawingCacheEnabled(false);
		Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth(),
				bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v1.draw(canvas);
		return bitmap;
	}

	/**
	 * Shows the frame whose thumbnail was tapped: hides every container, clears the highlight on
	 * the other eleven thumbnails, sets bgstickers1 on the tapped one and makes its container
	 * visible. Thumbnails are found through the activity, so the editor must already be attached.
	 */
	public void OnClickFrames(View v) {
		FrameVisibilityGone();
		switch (v.getId()) {

			case R.id.frame1:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);

				// relativeLayout is the one shared reference to the current frame; an id outside
				// these twelve cases leaves it at the previous choice, so the view passed in
				// should be one of the thumbnails.
				relativeLayout = First_Frame;
				break;

			case R.id.frame2:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Second_Frame;
				break;

			case R.id.frame3:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Third_Frame;
				break;

			case R.id.frame4:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Four_Frame;
				break;

			case R.id.frame5:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Five_Frame;
				break;

			case R.id.frame6:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Six_Frame;
				break;

			case R.id.frame7:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Seven_Frame;
				break;

			case R.id.frame8:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Eight_Frame;
				break;

			case R.id.frame9:
				findViewById(R.id.frame9).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Nine_Frame;
				break;

			case R.id.frame10:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Ten_Frame;
				break;

			case R.id.frame11:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(R.drawable.bgstickers1);
				findViewById(R.id.frame12).setBackgroundResource(0);
				relativeLayout = Eleven_Frame;
				break;

			case R.id.frame12:
				findViewById(R.id.frame9).setBackgroundResource(0);
				findViewById(R.id.frame8).setBackgroundResource(0);
				findViewById(R.id.frame7).setBackgroundResource(0);
				findViewById(R.id.frame6).setBackgroundResource(0);
				findViewById(R.id.frame5).setBackgroundResource(0);
				findViewById(R.id.frame4).setBackgroundResource(0);
				findViewById(R.id.frame3).setBackgroundResource(0);
				findViewById(R.id.frame2).setBackgroundResource(0);
				findViewById(R.id.frame1).setBackgroundResource(0);
				findViewById(R.id.frame10).setBackgroundResource(0);
				findViewById(R.id.frame11).setBackgroundResource(0);
				findViewById(R.id.frame12).setBackgroundResource(R.drawable.bgstickers1);
				relativeLayout = Twel_Frame;
				break;

		}
		// With a matched case, the chosen container is the only visible one after this line.
		relativeLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Dispatches the toolbar buttons by the clicked view's id.
	 */
	public void OnClickbuttns(View v) {
		switch (v.getId()) {
			case R.id.bgs:
				// The interstitial route runs only when an ad is ready; otherwise the offline
				// dialog opens directly, so backgrounds stay reachable without an ad.
				if (mInterstitialAd.isLoaded()) {
					displayInterstitial();
					// When the ad is closed the listener opens echoinneroffbgActivity and requests
					// a fresh interstitial, since a loaded one is shown only once.
					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							Log.i("Ads", "onAdLoaded");
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							Log.i("Ads", "onAdFailedToLoad");
						}

						@Override
						public void onAdOpened() {
							Log.i("Ads", "onAdOpened");
						}

						@Override
						public void onAdLeftApplication() {
							Log.i("Ads", "onAdLeftApplication");
						}

						@Override
						public void onAdClosed() {
							Log.i("Ads", "onAdClosed");
							Intent intent = new Intent(context,
									echoinneroffbgActivity.class);
							startActivity(intent);
							loadIntAdd();
						}
					});
				} else {
					offlinebgs();
				}

				break;
			case R.id.bgcolor: {
				// colorclick records that the picker was opened; the picker starts at
				// Const.tcolor.
				colorclick = true;
				int tcolor = Const.tcolor;
				AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, tcolor,
						new AmbilWarnaDialog.OnAmbilWarnaListener() {
							// Executes, when user click Cancel button

							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}

							@Override
							public void onOk(AmbilWarnaDialog dialog, int color) {
								// backgroundColor is static and stays across instances of this screen;
								// the transparent drawable lets the chosen background color show
								// through.
								backgroundColor = color;
								// Same steps as changeBackgroundColor: the transparent drawable
								// goes on top and the chosen color is painted behind it.
								mBackgroundBitmap = BitmapFactory.decodeResource(
										getResources(), R.drawable.transclr);
								background.setImageBitmap(mBackgroundBitmap);
								background.setBackgroundColor(backgroundColor);
							}

						});
				colorPicker.show();
			}
			break;
			case R.id.flip:
				// The shared bitmap is replaced by a mirrored copy and every view is refilled; two
				// presses restore the original orientation.
				Const.bmp_view = flip(Const.bmp_view);
				setimagebitmap();
				break;
			case R.id.mirror:
				// Toggles the frame strip and the mirror button's highlight together.
				if (framescroll.getVisibility() == View.VISIBLE) {
					findViewById(R.id.mirror).setBackgroundResource(0);
					framescroll.setVisibility(View.GONE);
				} else {
					findViewById(R.id.mirror).setBackgroundResource(R.drawable.bgstickers1);
					framescroll.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.save:
				// The file is written before the screenshot is handed back to MainActivity and
				// this screen finishes; if it cannot be written, the screen stays with the edit.
				if (imgsave() == null) {
					Toast.makeText(getApplicationContext(), "Not saved", Toast.LENGTH_SHORT).show();
					break;
				}
				Toast.makeText(getApplicationContext(), "Saved,", Toast.LENGTH_SHORT).show();
				// Const.bmp_view is replaced by a fresh render of main, so MainActivity shows the
				// composed result rather than the bare cut-out.
				Const.bmp_view = getScreenShot1();
				MainActivity.img.setImageBitmap(Const.bmp_view);
				MainActivity.img.setVisibility(View.VISIBLE);
				finish();
				break;

			case R.id.erase:
				// Const.cutok is set to 1 before EraseActivity starts.
				Const.cutok = 1;
				startActivity(new Intent(this, EraseActivity.class));
				break;

		}
	}

	private boolean colorclick = false;

	private int currentBackgroundColor = Color.WHITE;

	/**
	 * Stores the color, puts the transparent drawable in the background view and paints the color
	 * behind it, the same steps as the picker's onOk.
	 */
	private void changeBackgroundColor(int color) {
		backgroundColor = color;
		mBackgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.transclr);
		background.setImageBitmap(mBackgroundBitmap);
		background.setBackgroundColor(backgroundColor);
	}

	/**
	 * Requests the next interstitial after one has been closed, replacing adRequest.
	 */
	private void loadIntAdd() {
		adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);
		Log.d("appp load", "loading 1");
	}

	/**
	 * Shows a loaded interstitial; otherwise requests one only when none is loaded or loading, so
	 * repeated taps do not stack requests.
	 */
	public void displayInterstitial() {

		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

			mInterstitialAd.show();

		} else if (!mInterstitialAd.isLoading()
				&& !mInterstitialAd.isLoaded()) {

			adRequest = new AdRequest.Builder()
					.build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Opens a full-screen dialog with a transparent window background that lists the offline
	 * categories in a five-column staggered grid. The dialog and its bgcolor layout go into static
	 * fields, and Const.bgonline is set to 1 as it opens.
	 */
	private void offlinebgs() {
		mBgName_online = new Dialog(this, R.style.dialog_style);
		mBgName_online.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mBgName_online.setContentView(R.layout.echobgoffline);
		mBgName_online.getWindow()
				.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mBgName_online.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back and touches outside dismiss the dialog, as does imgBack.
		mBgName_online.setCancelable(true);
		mBgName_online.setCanceledOnTouchOutside(true);

		bgcolor = (LinearLayout) mBgName_online.findViewById(R.id.bgcolor);
		Const.bgonline = 1;

		adds1 = (FrameLayout) mBgName_online.findViewById(R.id.adds1);

		m_Recycler2 = (RecyclerView) mBgName_online
				.findViewById(R.id.recycler_view);
		online_Recycler = (RecyclerView) mBgName_online
				.findViewById(R.id.recycler_view1);
		txtTitle = (TextView) mBgName_online.findViewById(R.id.txtTitle);
		txtTitle.setText("Backgrounds");

		LinearLayout imgBack = (LinearLayout) mBgName_online
				.findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBgName_online.dismiss();
			}
		});
		System.out.println("offline bgs");
		StaggeredGridLayoutManager gridLayoutManager1 = new StaggeredGridLayoutManager(
				5, StaggeredGridLayoutManager.VERTICAL);
		m_Recycler2.setLayoutManager(gridLayoutManager1);
		m_Recycler2.setHasFixedSize(true);
		// With no item animator, adapter changes redraw without animation.
		m_Recycler2.setItemAnimator(null);
		newInnerbgadapter = new echonewInnerbgMaincat(this, moflineItems);
		m_Recycler2.setAdapter(newInnerbgadapter);

		// setBackground exists from API 16 on; the background is cleared only when there are items
		// to show.
		if (moflineItems != null && moflineItems.size() > 0
				&& Build.VERSION.SDK_INT >= 16) {
			m_Recycler2.setBackground(null);
		}
		mBgName_online.show();
	}

	/**
	 * Only hints: runFinalization and gc ask the runtime for work it may defer or skip.
	 */
	@SuppressWarnings("deprecation")
	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Writes main's drawing cache as a JPEG under AppUtility.photodir in the external storage
	 * root, asks the media scanner to index it and returns its absolute path, or null on any
	 * failure.
	 */
	public String imgsave() {
		main.setDrawingCacheEnabled(true);
		// mkdirs below creates any missing parent folders as well as the photo folder itself.
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
				.getPath(), AppUtility.photodir);

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				// Returns null when the folder cannot be created, as when the file cannot be
				// written.
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

		// Names follow IMG_yyyyMMdd_HHmmss.jpg, precise to the second, so two saves in the same
		// second target the same file and the later one overwrites it.
		File pictureFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		Log.e("PATH",pictureFile.getAbsolutePath());

		main.setDrawingCacheEnabled(true);
		mSavedBitmap = main.getDrawingCache();
		// try-with-resources closes the stream on every path, including the returns in the catch
		// blocks.
		try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
			// Quality 100 is the top of JPEG's 0 to 100 range; false means the file was not
			// written.
			if (!mSavedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
				throw new IOException("not written: " + pictureFile);
			}
			main.setDrawingCacheEnabled(false);
			fos.flush();
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		}
		// Only a written file gets its path recorded and scanned; a failure returns null above.
		filesavepath = pictureFile.getAbsolutePath();
		// The scan makes the new file visible to media apps; the callback only logs the scanned
		// path and the content uri it got.
		MediaScannerConnection.scanFile(context, new String[]{pictureFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				Log.i("ExternalStorage", "Scanned " + path + ":");
				Log.i("ExternalStorage", "-> uri=" + uri);
			}
		});
		return pictureFile.getAbsolutePath();
	}
}
