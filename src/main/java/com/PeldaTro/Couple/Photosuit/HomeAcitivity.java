/*
 * Runs a camera screen that puts a person photo under a suit overlay: a picture from the live
 * preview, picked from the gallery or handed in through Const is shown in mPhotoImage beneath
 * mSuitImage. The camera follows the SurfaceView callbacks: it is opened in surfaceCreated,
 * started in surfaceChanged and released in surfaceDestroyed, so hiding and showing mCameraSurface
 * closes and reopens it. Static flags such as mCaptured and mPhotoShown tell the buttons whether a
 * photo is on screen. The photo can be moved, zoomed and rotated, saved as one JPEG, or split into
 * layers in Const for SuitErase, beside ads and analytics.
 */
package com.PeldaTro.Couple.Photosuit;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PeldaTro.Couple.Photosuit.adapter.newInnerSuitMaincat;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the surface callback for the camera preview. Its own onClick serves only the save
 * button, the one view registered with this activity as listener. Its onTouch and SeekBar methods
 * do nothing; the real gesture handling lives in mOnTouchListener and mOnTouchListener1.
 */
public class HomeAcitivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private final boolean DEBUG = true;
    private final String TAG = "android";
    /**
     * These flags are static, so the capture callbacks, the button listeners and any later
     * instance of the activity all read the same values. mCaptured true means a still image, not
     * the live preview, is the current state for the capture button. mCaptured1 picks which branch
     * the camera-change button runs.
     */
    public static boolean mCaptured, mCaptured1;
    /**
     * Static references to views of the current layout; each onCreate assigns them again from the
     * freshly inflated views.
     */
    public static ImageView mPhotoImage, mSecondImage, mSuitImage;
    public static SurfaceView mCameraSurface;
    private boolean mOpenBackCamera;
    public static Dialog mSuitNamesDialog;
    public static LinearLayout next;
    public static LinearLayout bgsflip;
    ImageView mEditOk;
    static boolean mBValue1 = true;
    /**
     * mPhotoShown marks that a photo has been put on screen. Together with a hidden camera
     * surface, it is the condition the flip, next and save actions test before they do anything.
     * mCaptureNext is set by the camera-change button and makes the following capture press take a
     * picture at once.
     */
    static boolean mPhotoShown, mCaptureNext;
    /**
     * Short shrink-and-return pulse played on the capture button as a hint whenever an action
     * needs a photo first.
     */
    Animation mPulseAnimation;
    RecyclerView m_Recycler1;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private Uri mImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private boolean mPreviewRunning = false;
    private boolean hasTwoCameras;
    /**
     * Number of native ad load attempts loadNativeAd makes before it merges the collected ads into
     * moflineItems.
     */
    private int NUMBER_OF_suit = 3;
    /**
     * Touch modes for the gesture listeners. NONE holds after a finger lifts, DRAG while one
     * finger moves, and ZOOM once a second finger lands more than 10 px from the first.
     */
    private final int NONE = 0;
    private final int DRAG = 1;
    private final int ZOOM = 2;
    private int mode = NONE;
    /**
     * mMatrix is the image matrix applied by both gesture listeners, and mSavedMatrix is its
     * snapshot at the start of a gesture. mFrontMatrix and mBackMatrix collect the rotation
     * applied to a captured JPEG for the front and back camera.
     */
    private Matrix mMatrix = new Matrix(), mSavedMatrix = new Matrix(), mFrontMatrix, mBackMatrix;
    private PointF mStartPoint = new PointF(), mMidPoint = new PointF();
    private Bitmap mFrame;
    /**
     * mOldDist is the finger spacing when zoom began, and startRotation is the angle between the
     * fingers at that moment. Each move compares the current spacing and angle with these two
     * values.
     */
    private float mOldDist = 1f, newRotation = 0f, startRotation = 0f;
    /**
     * These start as the screen size but processImage overwrites them with the decoded image size.
     * screenWidth and screenHeight below keep the screen size and feed the camera picture size in
     * surfaceCreated.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int stcat, nextPosition;
    private int screenWidth, screenHeight;
    private int mCameraCount, mCameraId;
    private DisplayMetrics mDisplayMetrics;
    long mFileSize;
    /**
     * Request code for the gallery pick. It is never assigned, so it keeps the default 0 that
     * onActivityResult compares against.
     */
    int mGalleryRequest;
    private LayoutInflater mInflater = null;
    private View mOverlay = null;
    private ActionBar.LayoutParams mOverlayParams = null;
    /**
     * Pointer coordinates stored when a second finger lands. Only whether the array is non-null
     * matters: that is what allows rotation during a zoom.
     */
    private float[] mLastEvent = null;
    private int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private Display mDisplay = null;
    Bitmap mFrameBitmap;
    Bitmap mCameraBitmap, mPhotoBitmap;
    private Animation mLoopAnimation;
    newInnerSuitMaincat innersuit;
    private TextView txtTitle;
    private LinearLayout back, cameracng, suit, msuits, suitflip, imgBack, gallery;
    private ImageView mainView, mainView1;
    RelativeLayout mAppframeView;
    RelativeLayout bottomlayer;
    FrameLayout adds1;
    private FrameLayout mFrameLayer;
    private String url = "https://photosuit.example/webservice/get_appimages.php";

    private InterstitialAd mInterstitialAd;
    /**
     * Parallel arrays that loadImages reads at the same index: the drawable, the numeric id and
     * the display name of each suit category. Each must hold at least 13 entries, the count the
     * loop uses.
     */
    int[] suitlist = new int[]{R.drawable.suit1, R.drawable.suit3, R.drawable.suit2, R.drawable.suit7,
            R.drawable.suit9, R.drawable.suit1, R.drawable.suit4, R.drawable.suit5, R.drawable.suit9,
            R.drawable.suit10, R.drawable.suit2,R.drawable.suit2,R.drawable.suit2};
    int[] suitids = new int[]{48, 44, 45, 46, 47, 43, 49, 50, 51, 52, 53, 54,69};

    String[] suitcatname = new String[]{"Man Formal Shirt", "Man Shirt with tie", "Man Suit Photo", "Man Trench Coat",
            "Man Designed T-Shirt", "Men Casual Wear", "Men Police Dress", "Men Salwar Kameez", "Men Sherwani Dress",
            "Men Sweatshirt", "Men Traditional", "Men T-Shirt Designs", "Men Shirt photo"};


    String ADMOB_AD_UNIT_ID, interstitial_ad, APP_ID, AD_UNIT_ID;


    /**
     * Suit category entries (newitem) for the list adapter. insertAdsInMenuItems mixes NativeAd
     * objects into this list, which is why its element type is Object.
     */
    private List<Object> moflineItems = new ArrayList<>();
    private AdRequest adRequest;


    private AdLoader.Builder builder;

    /**
     * Native ads collected by the loadNativeAd chain before insertAdsInMenuItems spreads them
     * through moflineItems.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();

    private RecyclerView m_Recycler5;
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String screenName = "Suit Camera";

    private String name="Suit Camera";

    private ImageView mCaptureButton;

    String filesavepath;
    private OrientationEventListener myorientationevent;
    private boolean istablet;

    /**
     * Builds the screen in the order the window rules need. Window flags come before
     * setContentView, then ads and analytics, the camera surface, the overlay layout and its
     * buttons. Last comes the start state, chosen from what Const hands in: a bitmap in bmp_view,
     * an image uri in imguri, or neither for a live preview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        mDisplay = getWindowManager().getDefaultDisplay();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // requestWindowFeature must run before setContentView or the framework throws. The
        // fullscreen flag hides the status bar so the preview can use the whole display.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        //Admob+Native
        interstitial_ad = getString(R.string.interstial);
        ADMOB_AD_UNIT_ID = getString(R.string.nativeid);
        //
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitial_ad);

        adRequest = new AdRequest.Builder()
                .build();
        // Loading starts this early so an interstitial may already be ready by the time the next
        // button is pressed.
        mInterstitialAd.loadAd(adRequest);

        MobileAds.initialize(this, APP_ID);
        builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);

        setContentView(R.layout.display);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, screenName, screenName);


        // Google Analytics
        ApplicationManager application = (ApplicationManager) getApplication();
        // Obtain the shared Tracker instance.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Image~" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // Scales the button to 90% about its centre in 150 ms. With three reverse repeats it runs
        // four legs (shrink, grow, shrink, grow), 600 ms in total, and ends back at full size.
        mPulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mPulseAnimation.setDuration(150);
        mPulseAnimation.setInterpolator(new LinearInterpolator());

        mPulseAnimation.setRepeatCount(3);
        mPulseAnimation.setRepeatMode(Animation.REVERSE);


        // Same 90% pulse at 500 ms per leg, repeated without end until the animation is cleared
        // from its view.
        mLoopAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mLoopAnimation.setDuration(500);
        mLoopAnimation.setInterpolator(new LinearInterpolator());

        mLoopAnimation.setRepeatCount(Animation.INFINITE);
        mLoopAnimation.setRepeatMode(Animation.REVERSE);


        // Screen size in pixels for the current orientation. mScreenWidth and mScreenHeight are
        // later replaced by processImage once an image is decoded.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenWidth = displaymetrics.widthPixels;
        mScreenHeight = displaymetrics.heightPixels;


        // Asks when either permission is missing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {

                // Both permissions are requested together even when only one is missing. Below API
                // 23 they are granted at install time, so no request is made there.
                ActivityCompat.requestPermissions(this, new String[]{

                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},

                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }


        mCameraSurface = (SurfaceView) findViewById(R.id.cameSurface);

        mHolder = mCameraSurface.getHolder();
        // Registers this activity for surfaceCreated, surfaceChanged and surfaceDestroyed, which
        // open, start and release the camera as the surface comes and goes.
        mHolder.addCallback(this);
        // Push buffers were required for camera preview surfaces on old platform versions; newer
        // versions ignore this setting.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);


        // These replace the field initialisers. mFrontMatrix and mBackMatrix exist only from here
        // on, so the capture callbacks rely on onCreate having run first.
        mMatrix = new Matrix();
        mFrontMatrix= new Matrix();
        mBackMatrix=new Matrix();
        mSavedMatrix = new Matrix();

        mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        screenHeight = mDisplayMetrics.heightPixels;
        screenWidth = mDisplayMetrics.widthPixels;

        mInflater = LayoutInflater.from(getBaseContext());
        mOverlayParams = new ActionBar.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        // The overlay layout is added on top of the display layout. The findViewById calls that
        // follow search both layouts, so they find the buttons and image layers of the overlay.
        mOverlay = mInflater.inflate(R.layout.second, null);
        this.addContentView(mOverlay, mOverlayParams);
        mSuitImage = (ImageView) findViewById(R.id.image3);
        mEditOk=(ImageView)findViewById(R.id.editok);
        bgsflip=(LinearLayout)findViewById(R.id.bgflip);
        next=(LinearLayout)findViewById(R.id.next);
        // Next and flip stay hidden until a photo is on screen; the sync after the start-state
        // checks below shows them again when needed.
        next.setVisibility(View.INVISIBLE);
        bgsflip.setVisibility(View.INVISIBLE);
        back = (LinearLayout) findViewById(R.id.imgback);
        suit = (LinearLayout) findViewById(R.id.suit);
        msuits = (LinearLayout) findViewById(R.id.msuits);
        cameracng = (LinearLayout) findViewById(R.id.cameracng);
        suitflip = (LinearLayout) findViewById(R.id.suitflip);
        gallery= (LinearLayout)findViewById(R.id.gallery);
        // The save button is the only view wired to this activity's own onClick.
        findViewById(R.id.save).setOnClickListener(this);
        mAppframeView = (RelativeLayout) findViewById(R.id.eraserlayer);
        bottomlayer = (RelativeLayout) findViewById(R.id.bottomlayer);
        mFrameLayer = (FrameLayout) findViewById(R.id.framelayer);
        mCameraCount = Camera.getNumberOfCameras();

        mCaptureButton=(ImageView)findViewById(R.id.btnCapture);
        mPhotoImage=(ImageView)findViewById(R.id.image2);
        mSecondImage=(ImageView)findViewById(R.id.image4);
        mSecondImage.setVisibility(View.INVISIBLE);
        // Each image layer gets its own gesture listener, but both listeners share mMatrix,
        // mSavedMatrix, the touch points and the mode field.
        mPhotoImage.setOnTouchListener(mOnTouchListener);
        mSecondImage.setOnTouchListener(mOnTouchListener1);

        // A bitmap handed in through Const.bmp_view opens in the photo state: the preview is
        // hidden and next and flip are shown. mCaptured is true and mCaptureNext false, so the
        // first capture press returns to the live preview.
        if (Const.bmp_view!=null)
        {
            mPhotoImage.setImageBitmap(mPhotoBitmap = Const.bmp_view);
            mPhotoImage.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            bgsflip.setVisibility(View.VISIBLE);
            mCameraSurface.setVisibility(View.INVISIBLE);
            mPhotoShown = true;
            mCaptured1 = false;
            mCaptured = true;
            mCaptureNext = false;
            mCaptureButton.setClickable(true);
        }

        else
        {
            // No handed-in bitmap, so the screen starts in the preview state, where a capture
            // press takes a picture.
            mCaptured=false;
        }

        // Builds the suit category list and clears cached files before the screen is used.
        loadImages();

        freeMemory();
        deleteCache(getBaseContext());

        // Clears the handed-in bitmap before finishing, so a later launch opens on the live
        // preview instead of the old photo.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Const.bmp_view = null;
                finish();
            }
        });

        // Mirrors the photo left to right when a photo is on screen and the preview is hidden;
        // otherwise it pulses the capture button as a hint to take a photo first.
        bgsflip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    if (mPhotoShown && mCameraSurface.getVisibility() != View.VISIBLE) {


                        Matrix matrix = new Matrix();
                        matrix.postScale(-1, 1);
                        // The cast relies on the view holding a BitmapDrawable, which is what
                        // every setImageBitmap call on mPhotoImage in this class gives it. Any
                        // other drawable throws, and the catch below only prints the error.
                        Bitmap bmp = ((BitmapDrawable) mPhotoImage.getDrawable()).getBitmap();
                        // The -1 x scale with filtering produces a mirrored copy of the same size;
                        // for example, a 1080 x 1440 photo stays 1080 x 1440.
                        Bitmap bmFlipped = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

                        // The drag listener redraws mPhotoBitmap, so the flipped bitmap replaces it.
                        mPhotoImage.setImageBitmap(mPhotoBitmap = bmFlipped);



                    } else {
                        mCaptureButton.startAnimation(mPulseAnimation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });

        // Captures the composed person layer (bottomlayer) and the suit layer (mSuitImage) into
        // Const.mBitmap and Const.frame for SuitErase. A layer shown with rotationY of -180 is
        // flipped back horizontally, so the stored bitmap is not mirrored.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Acts only when a photo is on screen and the preview is hidden; otherwise it
                // pulses the capture button instead.
                if(mPhotoShown&&mCameraSurface.getVisibility()!=View.VISIBLE) {

                    mBValue1 = true;
                    if(mainView.getRotationY()==-180){
                    bottomlayer.setDrawingCacheEnabled(true);
                    // createBitmap copies the cache bitmap, which the view owns and may free when
                    // setDrawingCacheEnabled(false) runs below. The copy keeps Const.mBitmap valid
                    // after that.
                    Bitmap dest = Bitmap.createBitmap(bottomlayer.getDrawingCache());
                    Matrix m = new Matrix();
                    // preScale(-1, 1) mirrors about the left edge, and createBitmap shifts the
                    // result back into positive coordinates, so the copy keeps its width and
                    // height.
                    m.preScale(-1, 1);
                    Bitmap src = Bitmap.createBitmap(dest, 0, 0, dest.getWidth(), dest.getHeight(), m, true);
                    Const.mBitmap = src;
                    }
                    else {
                        bottomlayer.setDrawingCacheEnabled(true);
                        Const.mBitmap = Bitmap.createBitmap(bottomlayer.getDrawingCache());
                    }
                    if(mainView1.getRotationY()==-180){
                        mSuitImage.setDrawingCacheEnabled(true);
                        Bitmap dest = Bitmap.createBitmap(mSuitImage.getDrawingCache());
                        Matrix m = new Matrix();
                        m.preScale(-1, 1);
                        Bitmap src = Bitmap.createBitmap(dest, 0, 0, dest.getWidth(), dest.getHeight(), m, true);
                        Const.frame = src;

                    }
                    else {
                        mSuitImage.setDrawingCacheEnabled(true);
                        Const.frame = Bitmap.createBitmap(mSuitImage.getDrawingCache());
                    }

                    // Both caches are turned off only after both copies exist.
                    mSuitImage.setDrawingCacheEnabled(false);
                    bottomlayer.setDrawingCacheEnabled(false);
                    loadIntAdd();
                    // With an interstitial ready, SuitErase opens only when the ad is closed;
                    // without one it opens straight away.
                    if (mInterstitialAd.isLoaded()) {

                        displayInterstitial();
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
                                // Const.imgsts of 4 finishes the activity early, but the lines
                                // after it still run, so SuitErase opens in both cases.
                                if (Const.imgsts == 4) {
                                    finish();
                                }
                                // Both Const stop flags are set true before SuitErase starts; the
                                // back key sets them false instead.
                                Const.viewstop = true;
                                Const.stop = true;
                                Intent intent = new Intent(getApplicationContext(), SuitErase.class);
                                startActivity(intent);
                                mFrame = null;
                                Const.imguri = null;
                                finish();
                                loadIntAdd();
                            }
                        });


                    } else {
                        if (Const.imgsts == 4) {
                            finish();
                        }
                        Const.viewstop = true;
                        Const.stop = true;
                        // Unlike the ad path, this path does not finish the activity unless
                        // Const.imgsts is 4, so this screen stays on the back stack under
                        // SuitErase.
                        Intent intent = new Intent(getApplicationContext(), SuitErase.class);
                        startActivity(intent);
                        mFrame = null;
                        Const.imguri = null;
                    }
                }
                else
                {
                    mCaptureButton.startAnimation(mPulseAnimation);
                }
            }

        });

        // Sets Const.suitval to 1 and opens offSuitActivity to choose a suit. The msuits button
        // below does the same and also passes extras bgid 100 and bgcatId 1.
        suit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Const.suitval=1;

                Intent intent = new Intent(getApplicationContext(), offSuitActivity.class);
                startActivity(intent);

            }

        });

        msuits.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Const.suitval=1;
                Intent intent = new Intent(getApplicationContext(), offSuitActivity.class);
                intent.putExtra("bgid",100);
                intent.putExtra("bgcatId",1);
                startActivity(intent);
            }

        });
        // Returns from a shown photo to the live preview. It sets mCaptureNext, so the following
        // capture press takes a picture at once instead of only reopening the preview.
        cameracng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mCameraSurface.setVisibility(View.VISIBLE);
                mCaptureNext = true;
                mCaptureButton.setClickable(true);

                    // cameraPictureCallbackJpeg1 is a field initialised at construction, so it is
                    // never null here. The branch therefore depends only on mCaptured1.
                    if (!mCaptured1 && cameraPictureCallbackJpeg1 != null) {
                            mCameraSurface.setVisibility(View.VISIBLE);
                            mCaptureNext = true;
                            mCaptureButton.setClickable(true);
                            {
                                if (!mCaptured1) {

                                    mCameraSurface.setVisibility(View.INVISIBLE);
                                    // Any rotation added to mFrontMatrix here is discarded by the
                                    // reset a few lines below.
                                    if (mCameraId == 0) {
                                        mFrontMatrix.postRotate(90);
                                    } else {
                                        mFrontMatrix.preScale(1, -1);
                                        mFrontMatrix.postRotate(90);
                                    }
                                    mCameraSurface.setVisibility(View.VISIBLE);
                                    // The photo view is removed from layout so the preview fills
                                    // the frame, while mCaptured stays true for the capture
                                    // button.
                                    mPhotoImage.setVisibility(View.GONE);

                                    mFrontMatrix.reset();
                                    mBackMatrix.reset();

                                    mCaptured = true;
                                    mPhotoShown = true;

                                    // mPhotoShown stays true, but with the surface visible, the
                                    // next, flip and save guards still refuse to act.
                                    next.setVisibility(View.INVISIBLE);
                                    bgsflip.setVisibility(View.INVISIBLE);
                                } else {

                                    mCameraSurface.setVisibility(View.VISIBLE);
                                    mCamera.startPreview();
                                    mPhotoImage.setVisibility(View.GONE);
                                    next.setVisibility(View.INVISIBLE);
                                    bgsflip.setVisibility(View.INVISIBLE);
                                    mCaptured1 = false;
                                    mCaptured = true;
                                }
                            }
                    }else {
                        // Reached only when mCaptured1 is true. It restarts the preview on the
                        // camera opened by surfaceCreated. mCamera must be non-null at this
                        // point.
                        mCameraSurface.setVisibility(View.VISIBLE);
                        mCamera.startPreview();
                        mPhotoImage.setVisibility(View.GONE);
                        next.setVisibility(View.INVISIBLE);
                        bgsflip.setVisibility(View.INVISIBLE);
                        mCaptured1 = false;
                        mCaptured = true;
                    }

            }
        });
        // Mirrors the suit overlay left to right by replacing the view's bitmap, so the next
        // button's drawing-cache copy picks up the mirrored suit. A second press restores the
        // original orientation.
        suitflip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Matrix matrix = new Matrix();
                matrix.postScale(-1, 1);
                Bitmap bmp = ((BitmapDrawable) mSuitImage.getDrawable()).getBitmap();
                Bitmap bmFlipped = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

                mSuitImage.setImageBitmap(bmFlipped);            }
        });
        // Opens the system image picker. The chosen image comes back through onActivityResult with
        // request code mGalleryRequest.
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pictureActionIntent, mGalleryRequest);
            }
        });




        // hasTwoCameras decides in surfaceCreated whether cameras 0 and 1 are alternated or only
        // the default camera is opened.
        if (mCameraCount < 2) {

            hasTwoCameras = false;

        } else {
            hasTwoCameras = true;

        }
        adRequest = new AdRequest.Builder().build();


        // A suit bitmap handed in through Const.Suit_view takes the place of the default suit
        // drawable.
        if (Const.Suit_view != null) {
            System.out.println("Const.Suit_view"+Const.Suit_view);
            mSuitImage.setImageBitmap(Const.Suit_view);
        }
        else {
            mSuitImage.setImageResource(R.drawable.suit1);
        }


        // mFrame is never assigned before this point, so Const.frame is cleared here.
        Const.frame = mFrame;

        mCaptureButton.setClickable(true);

        // mainView and mainView1 alias the photo and suit views. The next button checks their Y
        // rotation to decide whether to mirror the layers it copies, and both start at 0 here.
        mainView = mPhotoImage;
        mainView.setRotationY(0) ;
        mainView1 = mSuitImage;
        mainView1.setRotationY(0) ;
        // A picked image uri handed in through Const.imguri is resolved to a file path through the
        // media store DATA column. The file is then shown with its EXIF rotation, and the uri is
        // cleared so it is used only once.
        if (Const.imguri != null) {

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Uri imgUri = Const.imguri;

            Cursor cursor = getContentResolver().query(imgUri, filePathColumn, null, null, null);

            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                String filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                mPhotoImage.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                bgsflip.setVisibility(View.VISIBLE);
                // CENTER shows the image at its own size, centred in the view; the first touch
                // switches the view to MATRIX scaling.
                mPhotoImage.setScaleType(ImageView.ScaleType.CENTER);
                mCameraSurface.setVisibility(View.INVISIBLE);
                getOrientation(filePath);
                mPhotoShown = true;
                mCaptureButton.setClickable(true);
                mCaptured1 =false ;
                Const.imguri = null;
            }

            // The cursor is closed whether or not it had a row.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Final sync of the next and flip buttons with the state chosen above: they are shown only
        // for a photo with the preview hidden.
        if(mPhotoShown&&mCameraSurface.getVisibility()!=View.VISIBLE){
            next.setVisibility(View.VISIBLE);
            bgsflip.setVisibility(View.VISIBLE);;
        }
        else {
            next.setVisibility(View.INVISIBLE);
            bgsflip.setVisibility(View.INVISIBLE);
        }

        // Opening the camera can fail silently in surfaceCreated, so each call on mCamera is
        // guarded for null. With no camera, a press only changes views and flags.
        mCaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("mCaptured"+mCaptured);
                System.out.println("mCaptureNext"+mCaptureNext);
                Log.d("cameraPictu "+cameraPictureCallbackJpeg,"imgae"+cameraPictureCallbackJpeg);
                {
                    // Capture button state machine. mCaptured false means preview is live, so a
                    // press takes a picture. mCaptured true with mCaptureNext false means a
                    // photo is shown, so a press returns to preview. mCaptureNext true (set by the
                    // camera-change button) means take a picture straight away and clear the flag.
                    if (view.getId() == R.id.btnCapture) {
                        //Camera code goes here :
                        if (cameraPictureCallbackJpeg != null) {
                            //If the camera is currently previewing, the camera will take the picture and the callback will initiate.
                            if (!mCaptured) {


                                if (mCamera != null) mCamera.takePicture(null, null, cameraPictureCallbackJpeg);

                            } else {
                                //If a picture is shown, return the camera to preview mode.
                                if (!mCaptureNext) {
                                    // Hiding the surface released the camera; showing it again
                                    // reopens it and surfaceChanged starts the preview.
                                    mCameraSurface.setVisibility(View.VISIBLE);
                                    if (mCamera != null) mCamera.startPreview();
                                    mPhotoImage.setVisibility(View.GONE);
                                    next.setVisibility(View.INVISIBLE);
                                    bgsflip.setVisibility(View.INVISIBLE);
                                    mFrontMatrix.reset();
                                    mBackMatrix.reset();
                                    mCaptured = false;
                                } else {

                                    // takePicture stops the preview; the JPEG callback then
                                    // replaces it with the captured photo.
                                    if (mCamera != null) mCamera.takePicture(null, null, cameraPictureCallbackJpeg);
                                    mCaptureNext = false;
                                }
                            }
                        }
                    }
                }
            }
        });


    }

    /**
     * Resolves a content uri to a file path through the DATA column of the first row. When the
     * provider returns no cursor, the uri's own path is returned instead.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap. A view that has not been measured (height 0 or
     * less) is laid out and drawn at a fixed 480 x 800. A measured view is laid out at its current
     * bounds and drawn at its current width and height.
     */
    public static Bitmap loadBitmapFromView(View v) {

        if (v.getMeasuredHeight() <= 0) {
            v.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, 480, 800);
            v.draw(c);
            return b;
        } else {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
            return b;
        }
    }

    /**
     * Decodes JPEG bytes, stretches them to exactly 800 x 650 without keeping the aspect ratio,
     * and re-encodes them at quality 100. For example, a 4000 x 3000 picture is scaled by 0.2
     * across and by about 0.217 down.
     */
    private byte[] resizeImage(byte[] imageData) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, 800, 650, true);
//converting it again to bytearray
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        imageData = stream.toByteArray();
        return imageData;


    }

    /**
     * Saves what the frame layer shows, photo and suit together, as a full-quality JPEG in the
     * AppUtility.photodir folder under the public Pictures directory. It then asks the media
     * scanner to index the file so gallery apps list it. Without a photo on screen, it only pulses
     * the capture button.
     */
    @Override
    public void onClick(View v) {

        if (mPhotoShown && mCameraSurface.getVisibility() != View.VISIBLE) {
            mBValue1 = false;


            // Save image
            mFrameLayer = (FrameLayout) findViewById(R.id.framelayer);
            // The frame layer's drawing cache is the rendered composite of all its child layers,
            // which is what gets written to the file.
            mFrameLayer.setDrawingCacheEnabled(true);
            mFrameBitmap = mFrameLayer.getDrawingCache();

            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir);
            if (dir.exists() || dir.mkdirs()) {
                // The name follows IMG_yyyyMMdd_HHmmss.jpg, so two saves within the same second
                // share a name, and the second write replaces the first file.
                File file = new File(dir.getPath() + File.separator + "IMG_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");

                Log.e("PATH", file.getAbsolutePath());
                mFrameLayer.setDrawingCacheEnabled(true);
                mFrameBitmap = mFrameLayer.getDrawingCache();
                // Save picture here
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // Disabling the drawing cache right after compress can recycle the cached
                    // bitmap. compress must finish first; false means the file was not written.
                    if (!mFrameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        throw new IOException("not written: " + file);
                    }
                    mFrameLayer.setDrawingCacheEnabled(false);
                    Toast.makeText(getApplicationContext(), "Save Successfully: " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    fos.flush();

                    // filesavepath keeps the path of the most recent successful save.
                    filesavepath = file.getAbsolutePath();

                    // The scan result is only logged.
                    MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });

                } catch (FileNotFoundException e) {
                    // FileNotFoundException is a subclass of IOException, so it has to be caught
                    // first; both cases are only logged.
                    Log.e("GREC", e.getMessage(), e);

                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                }
            }

            Log.d("MyCameraApp", "failed to create directory");
            // Resetting both capture matrices here means the next captured picture starts from
            // identity.
            mFrontMatrix.reset();
            mBackMatrix.reset();
        }
        else
        {
            mCaptureButton.startAnimation(mPulseAnimation);
        }
    }

    /**
     * Returns false, leaving the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    /**
     * Distance between the first two pointers; for example, fingers at (0, 0) and (30, 40) give
     * 50. The event must carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Writes the average of the first two pointer positions into the given point; for example, (0,
     * 0) and (100, 40) give (50, 20). Callers pass the mMidPoint field, so the result is stored
     * for later moves.
     */
    private void midPoint(PointF mMidPoint, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mMidPoint.set(x / 2, y / 2);
    }


    /**
     * Angle in degrees of the line between the first two pointers, taken from atan2, so it lies
     * between -180 and 180. For example, a difference of (10, 10) gives 45 degrees.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Handles the gallery pick started with request code mGalleryRequest. That code is the default
     * int 0. The picked file is shown rotated per its EXIF data, and the capture button is
     * re-armed for returning to preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == mGalleryRequest && resultCode == RESULT_OK && data != null) {

                Uri imgUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imgUri, filePathColumn, null, null, null);

                // An empty or missing cursor leaves the screen as it was; only the capture button
                // is made clickable afterwards.
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    String filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    mPhotoImage.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    bgsflip.setVisibility(View.VISIBLE);
                    mCameraSurface.setVisibility(View.INVISIBLE);
                    getOrientation(filePath);
                    mPhotoShown = true;
                    mCaptured1 = false;
                    mCaptured = true;
                    mCaptureNext = false;
                }

                if (cursor != null) {
                    cursor.close();
                }

                mCaptureButton.setClickable(true);



            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.w(TAG, "RESULT_CANCELED");
        }
    }

    /**
     * Finds how far a picked image must be rotated and passes that to processImage. EXIF
     * orientation comes first: UNDEFINED and NORMAL give 0, and the three rotate values give 90,
     * 180 or 270. The mirrored and transposed EXIF values give -1, which sends the lookup to the
     * media store instead.
     */
    private void getOrientation(String filePath) {
        int rotation;

        // The byte length is kept in mFileSize as the key for the media store match below; a
        // missing file gives 0.
        mFileSize = new File(filePath).length();
        Log.i(TAG, "fileSize " + mFileSize + " filePath: " + filePath);

        // Rotation from the EXIF data first
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int exifrotation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exifrotation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = -1;
            }
            Log.i(TAG, "Exif:rotation " + rotation);
            if (rotation != -1) {
                processImage(filePath, rotation);
            } else {
                // Otherwise look up the orientation in the media store by file size
                Cursor cursor = getContentResolver().query(mImagesUri,
                        new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.SIZE},
                        null, null, null);
                // With no cursor or no rows, processImage is not called and nothing is shown.
                if (cursor != null && cursor.getCount() != 0) {
                    long fileSize;
                    // Every image row in external storage is scanned, and the first row whose SIZE
                    // equals this file's byte length supplies the ORIENTATION. Another image with
                    // the same byte length would match as well.
                    while (cursor.moveToNext()) {
                        fileSize = cursor.getLong(1);
                        Log.i(TAG, "Media:size " + fileSize);
                        if (fileSize == mFileSize) {
                            rotation = cursor.getInt(0);
                            break;
                        }
                    }
                    cursor.close();
                    Log.i(TAG, "Media:rotation " + rotation);

                    processImage(filePath, rotation);
                }
            }
        } catch (IOException e) {
            // If the EXIF data cannot be read, the image is not shown; the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds moflineItems from the three parallel suit arrays, one newitem for each index from 0
     * to 12 in array order. It also drops any native ads collected earlier, so none remain from a
     * previous load.
     */
    private void loadImages() {

        moflineItems.clear();
        mNativeAds.clear();

        for (int i = 0; i < 13; i++) {
            String title = suitcatname[i];
            int image = suitlist[i];
            int cid = suitids[i];

            newitem item = new newitem(i, title, image,cid);
            // adding item to items array
            moflineItems.add(item);
        }

    }

    /**
     * Starts the native ad chain at attempt 0.
     */
    private void loadNativeAd() {
        loadNativeAd(0);
    }

    /**
     * Loads native ads one at a time. Each load calls this method again with the count plus one,
     * whether it succeeds with an app-install ad, succeeds with a content ad or fails. After
     * NUMBER_OF_suit attempts (3) the chain stops and inserts what it collected, so between zero
     * and three ads reach moflineItems.
     */
    private void loadNativeAd(final int adLoadCount) {

        Log.d("adLoadCount: " + adLoadCount, "adLoadCount: " + adLoadCount);
        if (adLoadCount >= NUMBER_OF_suit) {
            insertAdsInMenuItems();
            return;
        } else
        {
            Log.d("adLoadCount...: " + adLoadCount, "adLoadCount...: " + adLoadCount);

            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                            mNativeAds.add(appInstallAd);
                            loadNativeAd(adLoadCount + 1);

                        }
                    }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd contentAd) {
                            mNativeAds.add(contentAd);
                            loadNativeAd(adLoadCount + 1);

                        }
                    })
                    .withAdListener(new AdListener() {



                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity",
                                    "The previous native ad failed to load. Attempting to"
                                            + " load another.");
                            loadNativeAd(adLoadCount + 1);
                        }
                    })
                    .build();
            Log.d("adLoadCount:// " + adLoadCount, "adLoadCount:// " + adLoadCount);
            adLoader.loadAd(new AdRequest.Builder().build());

        }

    }


    /**
     * Spreads the native ads through moflineItems at a fixed stride, starting at position 4. With
     * 13 items and 3 ads the stride is 13 / 3 + 1 = 5, so the ads go to positions 4, 9 and 14,
     * each index counted after the earlier inserts. The list then holds 16 entries.
     */
    private void insertAdsInMenuItems() {


        // With no ads the list stays as built; this check also keeps the division below from
        // dividing by zero.
        if (mNativeAds.size() <= 0) {
            return;
        }

        Log.d("mRecyclersize():11 " + moflineItems.size(), "mNativeAds items:11 " + mNativeAds.size());

        // Place a native ad in every offset-th position of the items list, starting at position 4.
        Log.d("mNativeAds1: " + mNativeAds.size(), "moflineItems1: " + moflineItems);

        int offset = (moflineItems.size() / mNativeAds.size()) + 1;

        Log.d("offset: " + offset, "moflineItems1: " + moflineItems.size());

        int index = 4;

        // Lists of four or fewer items get no ads.
        if (moflineItems.size() > 4) {
                for (NativeAd ads : mNativeAds)
                    if (index >= 4) {

                        moflineItems.add(index, ads);
                        Log.d("mNativ:empty " + mNativeAds, "mRecyclerempty loop " + moflineItems.size());
                        index = index + offset;
                    }
        }


    }


    /**
     * Shows the suit categories in a full-screen white dialog as a two-column staggered grid,
     * backed by newInnerSuitMaincat over moflineItems. refreshAd puts a native ad into the
     * dialog's addslay1 frame. The dialog's back button sets Const.suitval to 0 and cancels the
     * dialog.
     */
    private void stickeroffline() {
        // Cached files are cleared each time the dialog opens.
        freeMemory();
        deleteCache(getBaseContext());


        mSuitNamesDialog = new Dialog(HomeAcitivity.this, R.style.dialog_style);
        mSuitNamesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSuitNamesDialog.setContentView(R.layout.recyclenames);

        mSuitNamesDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mSuitNamesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        mSuitNamesDialog.show();

        adds1 = (FrameLayout) mSuitNamesDialog.findViewById(R.id.addslay1);
        txtTitle = (TextView) mSuitNamesDialog.findViewById(R.id.txtTitle);
        imgBack = (LinearLayout) mSuitNamesDialog.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Const.suitval = 0;
                mSuitNamesDialog.cancel();

            }
        });
        txtTitle.setText("Suits");

        m_Recycler5 = (RecyclerView) mSuitNamesDialog.findViewById(R.id.recycler_view);
        System.out.println("offline bgs");

        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler5.setLayoutManager(mStaggeredLayoutManager);

        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // skips relaying itself out; item animations are turned off.
        m_Recycler5.setHasFixedSize(true);
        m_Recycler5.setItemAnimator(null);
        innersuit = new newInnerSuitMaincat(HomeAcitivity.this, moflineItems);
        m_Recycler5.setAdapter(innersuit);

        if (moflineItems != null && moflineItems.size() > 0 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            m_Recycler5.setBackground(null);
        }
        refreshAd(true, true);
        mSuitNamesDialog.show();


    }


    /**
     * Registers native ad listeners on the builder created in onCreate with the nativeid unit,
     * then loads one ad whose view replaces anything in adds1. The app-install listener is added
     * whenever either flag is true, the content listener only when contentAd is true. Video starts
     * muted, and failures leave adds1 as it was.
     */
    private void refreshAd(boolean appInstallAd, boolean contentAd) {


        if (!appInstallAd && !contentAd) {
            return;
        }


        // OnAppInstallAdLoadedListener implementation.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.small_app_install, null);
                populateAppInstallAdView(appInstallAd, adView);
                adds1.removeAllViews();
                adds1.addView(adView);
            }
        });

        // OnContentAdLoadedListener implementation.
        if (contentAd) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.smal_content, null);
                    populateContentAdView(contentAd, adView);
                    adds1.removeAllViews();
                    adds1.addView(adView);
                }
            });
        }

        // Set the NativeAdOptions with the desired video options.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Binds an app-install ad to its view: headline, body and call-to-action texts, then the
     * MediaView when the ad has video or its first image otherwise. The image branch reads
     * images.get(0), so it relies on the ad carrying at least one image.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();
        // The video callback only runs the default onVideoEnd.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            imageView.setImageDrawable(images.get(0).getDrawable());
        }

        // setNativeAd comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Binds a content ad to its view in the same way, but always through the image view; the first
     * image is set only when the ad has one.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());

        }

        adView.setNativeAd(nativeContentAd);

    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; both calls are requests the
     * VM may delay or ignore.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Deletes the app's cache directory with everything in it; any exception is swallowed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes a file or a directory tree depth first, children before their parent, because a
     * directory must be empty to be deleted. It stops and returns false at the first child that
     * fails. A null path, or one that is neither a file nor a directory, also gives false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Decodes the picked file, applies the EXIF or media store rotation, and shows the result in
     * mPhotoImage. The result is copied as mutable ARGB_8888 so later code can draw on it.
     * mScreenWidth and mScreenHeight are overwritten with the source bitmap size,
     * replacing the screen size stored in onCreate.
     */
    private void processImage(String filePath, int rotation) {

        // inPurgeable lets older platform versions drop the decoded pixels under memory pressure;
        // newer versions ignore it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;

        mPhotoBitmap = BitmapFactory.decodeFile(filePath, options);
        if (mPhotoBitmap != null) {
            mScreenWidth = mPhotoBitmap.getWidth();
            mScreenHeight = mPhotoBitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The rotation turns about the origin, and createBitmap shifts the result back to
            // positive coordinates, so 90 or 270 degrees swap width and height. For example, a
            // 4000 x 3000 image becomes 3000 x 4000. Filtering is off for this step.
            mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0, mScreenWidth, mScreenHeight, matrix, false);
            mPhotoBitmap = mPhotoBitmap.copy(Bitmap.Config.ARGB_8888, true);

            Log.i(TAG, "srcWidth " + mScreenWidth);
            Log.i(TAG, "srcHeight " + mScreenHeight);

            if (mScreenWidth > 0 && mScreenHeight > 0) {
                mPhotoImage.setImageBitmap(mPhotoBitmap);
            }
        }
    }

    /**
     * Runs after surfaceCreated and again on each size or format change. It stops a running
     * preview, binds the camera to this holder, clears both capture matrices, picks the preview
     * rotation from the display rotation and restarts the preview. With no camera open it does
     * nothing; an IOException is printed and the preview stays stopped.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged");

        // Stopping first means the preview display and orientation are changed while the camera is
        // idle.
        if (mPreviewRunning) {
            mCamera.stopPreview();
            mPreviewRunning = false;
        }
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(mHolder);


                mFrontMatrix.reset();
                mBackMatrix.reset();
                int rotation=getWindowManager().getDefaultDisplay().getRotation();
                System.out.println("rotationrotation"+rotation);
                // Maps the display rotation to the camera preview rotation. For example, portrait
                // (ROTATION_0) needs a 90 degree turn because the sensor delivers landscape
                // frames. The extra postRotate calls on mFrontMatrix take effect only if no reset
                // runs before the next capture.
                if (rotation==Surface.ROTATION_0){
                    mCamera.setDisplayOrientation(90);}
                else if (rotation==Surface.ROTATION_90) {

                    mCamera.setDisplayOrientation(0);

                    mFrontMatrix.postRotate(0);
                }
                else if (rotation==Surface.ROTATION_270) {
                    mCamera.setDisplayOrientation(180);}
                    else{
                    // ROTATION_180 ends up here and uses 270.
                    mCamera.setDisplayOrientation(270);
                    mFrontMatrix.postRotate(270);}

                mCamera.startPreview();
                mPreviewRunning = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a camera each time the surface is created. With two or more cameras it alternates
     * between id 0 and id 1 using mOpenBackCamera. Open failures are swallowed, so mCamera may
     * stay null; the calls on it check for that.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {


        Log.d(TAG, "surfaceCreated");

        // hasTwoCameras is true only when the device has at least two cameras. Otherwise the
        // default camera is opened as id 0.
        if (hasTwoCameras) {
        if (mOpenBackCamera) {
                mCameraId = 0;
                try {
                    mCamera =Camera.open(mCameraId);
                    mOpenBackCamera = false;
                } catch (Exception e) {
                }
            } else {
                mCameraId = 1;
                try {
                    mCamera = Camera.open(mCameraId);
                    mOpenBackCamera = true;
                } catch (Exception e) {
                }
            }
        }
        else {
            try {
                mCamera = Camera.open();
            } catch (Exception e) {
            }
            mCameraId = 0;
        }
        // A screen counts as a tablet when its size class is large or xlarge.
        boolean isLarge = (((getBaseContext().getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE));
        boolean isXLarge = (((getBaseContext().getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE));
        istablet= (isLarge || isXLarge);

        myorientationevent = new OrientationEventListener(getBaseContext(),
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override public void onOrientationChanged(int orientation) {

                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }

                if (istablet) {
                    int newOrientation = orientation - 90;
                }
            }
        };

        // Display.getOrientation returns the same Surface.ROTATION_ value as getRotation.
        final int orientation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();

        if (orientation == Surface.ROTATION_0) {

            try {
                // Any failure in this block, including a null mCamera, is caught and ignored, so
                // the camera keeps its earlier parameters.
                Camera.Parameters params = mCamera.getParameters();
                params.setJpegQuality(100);


                int pictureheight = params.getPictureSize().height;
                int picturewidth = params.getPictureSize().width;
                // When the current picture height exceeds the screen width, the picture size
                // becomes the screen size with the long side first. For example, on a 1080 x 1920
                // portrait screen a 4000 x 3000 picture becomes 1920 x 1080. setParameters throws
                // for a size the camera does not support, and the catch below swallows it.
                if (pictureheight>screenWidth)
                {
                    params.setPictureSize(screenHeight,screenWidth);
                }

                // The front camera's display orientation depends on screen size. Wider than 720
                // and taller than 1280 gives 90; a width between 600 and 800 with a height under
                // 1280, such as 720 x 1200, gives 270; anything else gives 90. surfaceChanged,
                // which follows, sets the orientation again from the display rotation.
                if (mCameraId == 1) {
                    // Front-camera specific code.

                    if (screenWidth>720&&screenHeight>1280) {
                        mCamera.setDisplayOrientation(90);
                    } else if (screenWidth>600&&screenHeight<1280&&screenWidth<800) {
                        mCamera.setDisplayOrientation(270);
                    }  else {
                        mCamera.setDisplayOrientation(90);
                    }

                } else if (mCameraId == 0) {
                    mCamera.setDisplayOrientation(90);
                }


                mCamera.setParameters(params);


            } catch (Exception exception) {
            }

        }

        else if (mCamera != null) {

            System.out.println("camBenzyl_Id11hai");
            Camera.Parameters params = mCamera.getParameters();

            params.setPictureSize(screenWidth, screenHeight);
            mCamera.setDisplayOrientation(0);
            params.setJpegQuality(100);
            Log.d("back ", "preview size" + screenHeight);
            Log.d("back ", "preview size" + screenWidth);
        }
    }

    /**
     * Stops and releases the camera when the surface goes away, for example when mCameraSurface is
     * hidden, so the next surfaceCreated can open a camera again. Clearing mPreviewRunning keeps
     * surfaceChanged from stopping a released camera. A null camera throws inside the try, and the
     * error is ignored.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        Log.d("android", "surfacedistroy");

        try {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mPreviewRunning = false;
        } catch (Exception e) {
        }
    }


    /**
     * Shows the interstitial when one is loaded. Otherwise it starts a new load only if none is in
     * progress, so repeated calls do not stack requests.
     */
    public void displayInterstitial() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Ads
            if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                adRequest = new AdRequest.Builder()
                        .build();

                mInterstitialAd.loadAd(adRequest);



            }
        }

    }

    /**
     * Starts a new interstitial load with a fresh request every time, without checking whether an
     * ad is already loading or loaded.
     */
    private void loadIntAdd() {

        adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);


    }

    /**
     * Back clears the Const stop flags and mCaptured before finishing; Home just finishes. It
     * returns false for every key, so the event is never marked as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Const.viewstop = false;
            Const.stop = false;
            mCaptured=false;
            finish();

        }
        return false;
    }

    /**
     * Reports a connection only when the active network is Wi-Fi or mobile data; no active
     * network, or any other type, gives false.
     */
    public static class InternetConnection {

        /**
         * CHECK WHETHER INTERNET CONNECTION IS AVAILABLE OR NOT
         */
        public static boolean checkConnection(Context context) {
            final ConnectivityManager conn_Manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = conn_Manager.getActiveNetworkInfo();

            // IF NETWORK DETECTED
            if (activeNetworkInfo != null) {
                // IF CONNECTED VIA WIFI
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    return true;
                    // IF CONNECTED VIA MOBILE DATA
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    return true;
                }
            }

            // IF NO NETWORK AVAILABLE
            return false;
        }
    }

    /**
     * Callback passed to takePicture by the capture button. It turns the JPEG bytes into the photo
     * shown in mPhotoImage, rotated to match the camera and the current display rotation. It
     * leaves the screen in the "photo shown" state (mCaptured and mPhotoShown true), so
     * the next press of the capture button goes back to preview instead of taking another picture.
     */
    Camera.PictureCallback cameraPictureCallbackJpeg = new Camera.PictureCallback() {

        // Returns a filtered copy rotated by the given degrees about the origin and shifted to
        // positive coordinates, so 90 or 270 degrees swap width and height.
        public Bitmap rotate(Bitmap bitmapOrg, int degrees)

        {

            int w = bitmapOrg.getWidth();
            int h = bitmapOrg.getHeight();

            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);



            Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, w, h, matrix, true);

            return resizedBitmap;
        }

        private int reqWidth;
        private int reqHeight;
        private boolean flag1;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            if (mPhotoBitmap != null) {
                mPhotoBitmap = null;
            }

            // An empty JPEG restarts this activity; there is nothing to decode.
            if (data.length == 0) {
                finish();
                startActivity(new Intent(HomeAcitivity.this, HomeAcitivity.class));
                return;
            }
            // Hiding the surface destroys it, and surfaceDestroyed then releases the camera.
            mCameraSurface.setVisibility(View.INVISIBLE);


            mPhotoImage.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            bgsflip.setVisibility(View.VISIBLE);


            BitmapFactory.Options options = new BitmapFactory.Options();

            System.out.println("resized.length" + data.length);

            // The JPEG is decoded at full resolution with default options.
            mCameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);


            options.inJustDecodeBounds = false;
            // Toggles which camera surfaceCreated opens next. When the surface is recreated after
            // a capture, the other lens is chosen, because surfaceCreated flips mOpenBackCamera the
            // same way.
            mOpenBackCamera = (mOpenBackCamera) ? false : true;
            if (mPhotoBitmap != null) {
                mPhotoBitmap.recycle();
                mPhotoBitmap = null;
                System.gc();
            }

            // The front camera (id 1) uses mFrontMatrix and the back camera uses mBackMatrix. Both
            // matrices are reset after use, so each capture starts from identity plus only the
            // rotation added here.
            if (mCameraId == 1) {
                // Front-camera specific code.
                int rotation=getWindowManager().getDefaultDisplay().getRotation();
                System.out.println("camBenzyl_Id11"+rotation);
                // For the front camera, portrait adds 270 degrees and ROTATION_270 adds 180. Any
                // other rotation keeps what mFrontMatrix already holds, which surfaceChanged may
                // have rotated.
                if (rotation==Surface.ROTATION_0) {
                    mFrontMatrix.postRotate(270);
                }else if(rotation==Surface.ROTATION_270){
                    mFrontMatrix.postRotate(180);
                }
                mPhotoBitmap = Bitmap.createBitmap(mCameraBitmap, 0, 0, mCameraBitmap.getWidth(), mCameraBitmap.getHeight(), mFrontMatrix, true);



            } else  {

                int rotation=getWindowManager().getDefaultDisplay().getRotation();
                System.out.println("camBenzyl_Id11"+rotation);
                // For the back camera in portrait, a 4000 x 3000 landscape JPEG turned 90 degrees
                // becomes a 3000 x 4000 upright photo. ROTATION_270 turns it 180 degrees, and
                // other rotations use the JPEG as decoded.
                if (rotation==Surface.ROTATION_0) {
                    mBackMatrix.postRotate(90);
            }else if (rotation==Surface.ROTATION_270) {
                    mBackMatrix.postRotate(180);
            }
                mPhotoBitmap = Bitmap.createBitmap(mCameraBitmap, 0, 0, mCameraBitmap.getWidth(), mCameraBitmap.getHeight(), mBackMatrix, true);
            }
            mPhotoImage.setImageBitmap(mPhotoBitmap);


            mFrontMatrix.reset();
            mBackMatrix.reset();

            mCaptured = true;
            mPhotoShown = true;

        }

    };
    /**
     * Second picture callback. It never shows a bitmap. It only switches the view back to the live
     * preview. The rotations it adds to mFrontMatrix are cleared again before the method returns,
     * so they have no lasting effect.
     */
    Camera.PictureCallback cameraPictureCallbackJpeg1 = new Camera.PictureCallback() {

        // Same rotate helper as in the first callback.
        public Bitmap rotate(Bitmap bitmapOrg, int degrees)

        {

            int w = bitmapOrg.getWidth();
            int h = bitmapOrg.getHeight();

            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);



            Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, w, h, matrix, true);

            return resizedBitmap;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            if (mPhotoBitmap != null) {
                mPhotoBitmap = null;
            }

            // As in the first callback, an empty JPEG restarts the activity.
            if (data.length == 0) {
                finish();
                startActivity(new Intent(HomeAcitivity.this, HomeAcitivity.class));
                return;
            }
            mCameraSurface.setVisibility(View.INVISIBLE);

            if (mCameraId == 0) {
                mFrontMatrix.postRotate(90);
            } else {
                mFrontMatrix.preScale(1, -1);
                mFrontMatrix.postRotate(90);
            }
            mCameraSurface.setVisibility(View.VISIBLE);
            mPhotoImage.setVisibility(View.GONE);

            mFrontMatrix.reset();
            mBackMatrix.reset();

            // Leaves mCaptured and mPhotoShown true with the photo view gone and the preview
            // visible, the same state the camera-change button sets.
            mCaptured = true;
            mPhotoShown = true;

            next.setVisibility(View.INVISIBLE);
            bgsflip.setVisibility(View.INVISIBLE);

        }

    };

    // Drag, pinch-zoom and rotate the captured photo
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        // Each event first switches the view to MATRIX scaling and sets mPhotoBitmap again, so a
        // newly flipped or captured bitmap is what gets transformed; it ends by applying mMatrix.
        // Returning true consumes the event, which is needed to receive the later move and up
        // events of the same gesture.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            mPhotoImage.setScaleType(ImageView.ScaleType.MATRIX);
            mPhotoImage.setImageBitmap(mPhotoBitmap);
            // ACTION_MASK strips the pointer index, so secondary-finger events match POINTER_DOWN
            // and POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A gesture works relative to the matrix at touch-down: each drag move or zoom
                    // scale rebuilds mMatrix from mSavedMatrix instead of adding to the last
                    // result.
                    mSavedMatrix.set(mMatrix);
                    mStartPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    mLastEvent = null;
                    break;
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture. Fingers still down then do nothing until
                // all are lifted and a new ACTION_DOWN arrives.
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    mLastEvent = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        mMatrix.set(mSavedMatrix);
                        // Drag example: a finger that went down at (100, 100) and is now at (130,
                        // 80) moves the image by (30, -20) from where it was at touch-down.
                        float dx = event.getX() - mStartPoint.x;
                        float dy = event.getY() - mStartPoint.y;
                        mMatrix.postTranslate(dx, dy);
                    } else if (mode == ZOOM) {
                        float newDist = spacing(event);
                        // Zoom example: fingers 200 px apart at the second touch and 300 px apart
                        // now give a scale of 1.5 about the midpoint recorded then. A spacing of 2
                        // px or less skips the scaling step.
                        if (newDist > 2f) {
                            mMatrix.set(mSavedMatrix);
                            float scale = newDist / mOldDist;
                            mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
                        }
                        // Rotation adds the change in finger angle since the second touch, about
                        // the same midpoint; for example, going from 10 to 40 degrees rotates by
                        // 30.
                        if (mLastEvent != null && event.getPointerCount() == 2) {
                            newRotation = rotation(event);
                            float r = newRotation - startRotation;
                            mMatrix.postRotate(r, mMidPoint.x, mMidPoint.y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mOldDist = spacing(event);
                    // Zoom starts only if the fingers land more than 10 px apart. Otherwise the
                    // mode stays DRAG, and since rotation applies only in ZOOM, the second finger
                    // has no effect even though its angle is recorded.
                    if (mOldDist > 10f) {
                        mSavedMatrix.set(mMatrix);
                        midPoint(mMidPoint, event);
                        mode = ZOOM;
                    }
                    mLastEvent = new float[4];
                    mLastEvent[0] = event.getX(0);
                    mLastEvent[1] = event.getX(1);
                    mLastEvent[2] = event.getY(0);
                    mLastEvent[3] = event.getY(1);
                    startRotation = rotation(event);
                    break;
                default:
                    break;
            }
            view.setImageMatrix(mMatrix);
            return true;
        }
    };

    // Drag, pinch-zoom and rotate the second image
    View.OnTouchListener mOnTouchListener1 = new View.OnTouchListener() {
        // Handles gestures for mSecondImage like mOnTouchListener does for the photo, but never
        // reassigns the bitmap. Both listeners share mMatrix, mSavedMatrix, the touch points and
        // the mode, so a gesture here starts from wherever the last gesture on the photo left the
        // matrix, and the other way round.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            // The shared matrix is applied before the event is handled as well as after it.
            view.setImageMatrix(mMatrix);
            mSecondImage.setScaleType(ImageView.ScaleType.MATRIX);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSavedMatrix.set(mMatrix);
                    mStartPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    mLastEvent = null;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    mLastEvent = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        mMatrix.set(mSavedMatrix);
                        float dx = event.getX() - mStartPoint.x;
                        float dy = event.getY() - mStartPoint.y;
                        mMatrix.postTranslate(dx, dy);
                    } else if (mode == ZOOM) {
                        float newDist = spacing(event);
                        if (newDist > 2f) {
                            mMatrix.set(mSavedMatrix);
                            float scale = newDist / mOldDist;
                            mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
                        }
                        if (mLastEvent != null && event.getPointerCount() == 2) {
                            newRotation = rotation(event);
                            float r = newRotation - startRotation;
                            mMatrix.postRotate(r, mMidPoint.x, mMidPoint.y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mOldDist = spacing(event);
                    if (mOldDist > 10f) {
                        mSavedMatrix.set(mMatrix);
                        midPoint(mMidPoint, event);
                        mode = ZOOM;
                    }
                    mLastEvent = new float[4];
                    mLastEvent[0] = event.getX(0);
                    mLastEvent[1] = event.getX(1);
                    mLastEvent[2] = event.getY(0);
                    mLastEvent[3] = event.getY(1);
                    startRotation = rotation(event);
                    break;
                default:
                    break;
            }
            view.setImageMatrix(mMatrix);
            return true;
        }
    };



}
