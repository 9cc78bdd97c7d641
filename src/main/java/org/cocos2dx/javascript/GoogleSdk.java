/*
 * Connects the game to Google Sign-In and Google Play Billing through static state that initSdk
 * sets up. Login runs on the UI thread and starts the sign-in activity with RC_SIGN_IN. The host
 * activity must forward results to onActivityResult so that the account reaches
 * SDKHelper.onAppLogin. A purchase goes from doPay to querySkuDetails2 and then to the Play
 * billing flow. Play reports the outcome to purchasesUpdatedListener, which passes each purchase
 * to handlePurchase to be consumed, and the result is sent to the game as JSON under GL.onPay.
 * initSdk must run before the login and billing methods, because they read mActivity, mSdkHelper
 * and billingClient.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hptc.ph.R;
import com.xiasuhuei321.loadingdialog.view.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSdk
{
    /**
     * Shared by every static method below and filled in by initSdk, so login, doPay and
     * queryPurchases depend on initSdk having run first.
     */
    private static Activity mActivity;
    private static SDKHelper mSdkHelper;
    private static GoogleSignInClient mGoogleSignInClient;

    /**
     * Holds the one lazily created instance. Because every field except purchasesUpdatedListener
     * is static, calling initSdk on this instance sets up the state that the static methods use.
     */
    private static GoogleSdk mInstance;
    /**
     * Passed to startActivityForResult in login. onActivityResult ignores results that carry any
     * other request code.
     */
    private static final int RC_SIGN_IN = 9001;
    private static String TAG = "===GoogleSdk===";

    /**
     * Holds the b instance created by startWaiting, or null after stopWaiting has run.
     */
    private static b mLoadingDialog;

    public static GoogleSdk getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new GoogleSdk();
        }
        return mInstance;
    }

    /**
     * The order matters. mActivity has to be set before initLogin reads a string resource from it
     * and before initPay builds the BillingClient on it. A second call replaces the SDKHelper and
     * builds new sign-in and billing clients.
     */
    public void initSdk(Activity activity)
    {
        Log.e(TAG, "initSdk");
        mActivity = activity;
        mSdkHelper = new SDKHelper();
        initLogin();
        initPay();
    }

    public void onStart()
    {

    }

    /**
     * The billing connection is closed only when billingClient.isReady() returns true.
     */
    public void onDestroy()
    {
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }

    /**
     * The loading dialog opened by login is always closed first. The game then gets success with
     * the ID token, or failure with an empty string. The last argument is SDK_Google in both
     * cases.
     */
    public static void updateUI(GoogleSignInAccount account)
    {
        stopWaiting();
        if (account != null)
        {
            Log.e(TAG, "updateUI ========== account.getId ="+account.getId());
            // getIdToken returns a value only because initLogin called requestIdToken. Without
            // that option it would be null even when sign-in succeeds.
            mSdkHelper.onAppLogin(SDKErrorCode.SDK_ERROR_SUCCESS, account.getIdToken(), SDKConst.SDK_Google);


        } else
        {
            Log.e(TAG, "updateUI account = null");
            mSdkHelper.onAppLogin(SDKErrorCode.SDK_ERROR_FAIL, "", SDKConst.SDK_Google);
        }
    }

    private void initLogin()
    {
        Log.e(TAG, "initLogin");
        // The ID token is issued for the client ID stored in the google_server_client_id string
        // resource. requestEmail adds the email address to the returned account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(mActivity.getString(R.string.google_server_client_id))
                .build();

        // Built once here and reused by every login call.
        mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);

    }

    public static void login()
    {
        Log.e(TAG, "login");

        // login may be called from any thread, so both the b instance in startWaiting and
        // startActivityForResult are run inside this Runnable on the UI thread.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // startWaiting runs before the intent is sent. updateUI calls stopWaiting on both
                // success and failure, so each login that comes back through onActivityResult
                // clears it again.
                startWaiting();
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }

    /**
     * Must be called from the host activity's own onActivityResult. resultCode is not checked
     * here, because a cancelled or failed sign-in shows up as a failed task rather than through
     * this value.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == RC_SIGN_IN)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask)
    {
        try
        {
            // getResult(ApiException.class) rethrows the task's failure as ApiException. A
            // cancelled or failed sign-in therefore lands in the catch branch and reaches updateUI
            // with null, which reports SDK_ERROR_FAIL to the game.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e(TAG, "handleSignInResult account = " + account);
            updateUI(account);
        } catch (ApiException e)
        {
            Log.e(TAG, "handleSignInResult account = " + null);
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            updateUI(null);
        }
    }

    /**
     * Built by initPay and read by every billing call. queryPurchases and launchBillingFlow call
     * goReady when they find it not ready.
     */
    private static BillingClient billingClient;

    /**
     * purchasesUpdatedListener is an instance field, set when GoogleSdk is constructed, so it
     * exists before this reads it. goReady is started only when billingClient.isReady() is false.
     */
    private void initPay()
    {
        Log.e(TAG, "BillingClienticreate");
        // The Billing Library requires enablePendingPurchases before build(). The listener set
        // here receives the result of every flow launched on this client.
        billingClient = BillingClient.newBuilder(mActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            goReady();
        }
    }

    /**
     * The game order from the most recent doPay call. handlePurchase copies it into the success
     * JSON.
     */
    private static String mGameOrder;

    /**
     * The product ID from the most recent doPay call. Only one pair is kept, so a purchase
     * consumed later, for example by queryPurchases after a reconnect, is reported with whatever
     * doPay stored last. If doPay never ran, the keys are left out, because JSONObject.put with
     * null removes the key.
     */
    private static String mSkuname;

    /**
     * Only skuname and strorder are used; price, subuuid and str are only logged. Both values are
     * stored before the asynchronous query, because the success report arrives much later through
     * handlePurchase.
     */
    public static void doPay(int price, String strorder, String skuname, String subuuid, String str){
        Log.e(TAG,"doPay price = "+price+" ,order = "+strorder+" ,skuname = "+skuname+" ," +
                "extrainfo = "+subuuid+" ,url = "+str);

        mSkuname =skuname;
        mGameOrder =strorder;
        GoogleSdk.querySkuDetails2(skuname);
    }

    /**
     * Fetches unconsumed one-time (inapp) purchases and passes each to handlePurchase, so items
     * whose consume never finished are still consumed and reported. When the client is not ready,
     * goReady's setup callback calls this method again once the connection succeeds.
     */
    public static void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
            goReady();
        }
        Log.e(TAG, "queryPurchases: INAPP");
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (list != null) {
                    Log.e(TAG, "processPurchases: " + list.size() + " purchase(s)");

                    for (int i=0; i<list.size(); i++) {
                        handlePurchase(list.get(i));
                    }
                } else {
                    Log.e(TAG, "processPurchases: with no purchases");
                }
            }
        });

    }

    /**
     * A null result or a nonzero response code sends errorCode FAIL on GL.onPay. A match is found
     * by comparing skusDetails.getProductId() with sku, and that match goes through
     * launchBillingFlow.
     */
    public static void querySkuDetails(String sku) {
        // Requests a single inapp product with the given ID, so only that product is looked for in
        // the response.
        List<QueryProductDetailsParams.Product> skuDetailsBuilder = Collections.unmodifiableList(
                Arrays.asList(
                        QueryProductDetailsParams.Product.newBuilder().setProductType("inapp").setProductId(sku).build()
                        ));

        QueryProductDetailsParams productDetailsParam = QueryProductDetailsParams.newBuilder().setProductList(skuDetailsBuilder).build();
        billingClient.queryProductDetailsAsync(productDetailsParam, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                if (null == billingResult){
                    Log.e(TAG, "onSkuDetailsResponse: null BillingResult");
                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("errorCode", SDKErrorCode.SDK_ERROR_FAIL);
                        mSdkHelper.senClient("GL.onPay", mJSONObject);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    return;
                }
                int response = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                if (response!=0){
                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("errorCode", SDKErrorCode.SDK_ERROR_FAIL);
                        mSdkHelper.senClient("GL.onPay", mJSONObject);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    Log.e(TAG, "onSkuDetailsResponse: " + response + " " + debugMessage);
                    return;
                }

                Log.e(TAG, "onSkuDetailsResponse: " + response + " " + debugMessage);
                int expectedSkuDetailsCount = list.size();
                if (list== null) {
                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("errorCode", SDKErrorCode.SDK_ERROR_FAIL);
                        mSdkHelper.senClient("GL.onPay", mJSONObject);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    Log.e(TAG, "onSkuDetailsResponse: Expected " + expectedSkuDetailsCount
                            + ", Found null SkuDetails. Check to see if the SKUs you requested are correctly published "
                            + "in the Google Play Console.");
                } else {
                    // The map is keyed by getProductType() and used only to compare counts for the
                    // log below. A mismatch does not stop the flow.
                    Map<String, ProductDetails> skuDetailsMap = new HashMap<>();

                    for (ProductDetails skusDetails: list) {
                        skuDetailsMap.put(skusDetails.getProductType(), skusDetails);

                        String strprice = skusDetails.getProductId() ;
                        Log.e(TAG, "获取到的商品ID====="+strprice +"      "+sku);
                        if (sku.equals(strprice)){

                            Log.e(TAG, "0000000000000000000000000000");
                            Log.e(TAG, skusDetails.toString());
                            Log.e(TAG, skusDetails.getOneTimePurchaseOfferDetails().toString());
                            Log.e(TAG, "1111111111111111111111111111");


                            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Arrays.asList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(skusDetails)
                                            .setOfferToken("AEuhp4L1ngIZVqLHCBC4jtCwimYE7kTRbshvokpGmpc1uXmWL2my3xb35rg6EQRaaOY=")
                                            .build()
                            );
                            Log.e(TAG, "22222222222222222222222222222222222222");
                            productDetailsParamsList = Collections.unmodifiableList(productDetailsParamsList);
                            billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                            Log.e(TAG, "33333333333333333333333333333333333");
                            // Goes through this class's launchBillingFlow rather than the client
                            // directly, so it reconnects if needed and sends GL.changePayingState
                            // when the response is 0.
                            launchBillingFlow(mActivity, billingFlowParams);
                        }
                    }

                    if (skuDetailsMap.size() == expectedSkuDetailsCount) {
                        Log.e(TAG, "onSkuDetailsResponse: Found " + skuDetailsMap.size() + " SkuDetails");
                    } else {
                        Log.e(TAG, "onSkuDetailsResponse: Expected " + expectedSkuDetailsCount + ", Found "
                                + skuDetailsMap.size() + " SkuDetails. Check to see if the SKUs you requested are "
                                + "correctly published in the Google Play Console.");
                    }
                }
            }
        });
    }



    /**
     * Looks up one inapp product by ID and starts the purchase flow for the first result returned.
     * If the list comes back empty, the user sees a short toast and the game receives no GL.onPay.
     * Nothing at all happens while billingClient is null, which is the case before initPay has
     * run.
     */
    public static void querySkuDetails2(String sku) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType("inapp")
                        .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        if (billingClient != null){
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    if (list != null && list.size() > 0) {
                        // The request names one ID, so the first entry is the product that was
                        // asked for.
                        ProductDetails productDetails = list.get(0);

                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                        productDetailsParamsList.add(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .build()
                        );
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        // This calls billingClient.launchBillingFlow directly instead of this
                        // class's launchBillingFlow, so GL.changePayingState is not sent on this
                        // path.
                        billingClient.launchBillingFlow(mActivity, flowParams);
                    } else {
                        Toast.makeText(mActivity, "商品ID无效", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    private static BillingFlowParams billingFlowParams;
    /**
     * Receives the outcome of every billing flow launched on billingClient. Response 0 with
     * purchases hands each one to handlePurchase, whose consume callback sends the final GL.onPay.
     * Codes 7 and 5 send FAIL and code 1 sends CANCEL. Any other code, and a null BillingResult,
     * is only logged, so the game gets no GL.onPay for it.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            if (null == billingResult){
                Log.e(TAG, "onPurchasesUpdated: null BillingResult");
                return;
            }
            int response = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Log.e(TAG, String.format("onPurchasesUpdated: %s %s", response, debugMessage));
            switch (response) {
                // A successful update still reports FAIL when the list is null. A non-null list
                // sends nothing here, because each report comes from handlePurchase after
                // consuming; an empty list therefore produces no GL.onPay at all.
                case 0: // OK
                    if (list == null) {
                        Log.e(TAG, "onPurchasesUpdated: null purchase list");

                        JSONObject mJSONObject = new JSONObject();
                        try {
                            mJSONObject.put("errorCode", SDKErrorCode.SDK_ERROR_FAIL);
                            mSdkHelper.senClient("GL.onPay", mJSONObject);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    } else {
                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    }
                    break;
                // The item is owned but not yet consumed. It is reported as FAIL here, and
                // queryPurchases consumes such leftover purchases after the next successful
                // connection.
                case 7: // ITEM_ALREADY_OWNED
                    Log.e(TAG, "onPurchasesUpdated: The user already owns this item");
                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("errorCode", SDKErrorCode.SDK_ERROR_FAIL);
                        mSdkHelper.senClient("GL.onPay", mJSONObject);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case 5: // DEVELOPER_ERROR
                    Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play "
                            + "does not recognize the configuration. If you are just getting started, "
                            + "make sure you have configured the application correctly in the "
                            + "Google Play Console. The SKU product ID must match and the APK you "
                            + "are using must be signed with release keys."
                    );
                    JSONObject mJSONObject2 = new JSONObject();
                    try {
                        mJSONObject2.put("errorCode", SDKErrorCode.SDK_ERROR_FAIL);
                        mSdkHelper.senClient("GL.onPay", mJSONObject2);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case 1: // USER_CANCELED
                    Log.e(TAG, "onPurchasesUpdated: purchases====" + list);
                    Log.e(TAG, "onPurchasesUpdated: User canceled the purchase");
                    JSONObject mJSONObject3 = new JSONObject();
                    try {
                        // The only place in this class that sends SDK_ERROR_CANCEL, so the game
                        // can tell a user cancel apart from other failures.
                        mJSONObject3.put("errorCode", SDKErrorCode.SDK_ERROR_CANCEL);
                        mSdkHelper.senClient("GL.onPay", mJSONObject3);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 跳转到支付页面
     */
    public static int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Returns the raw response code from billingClient.launchBillingFlow. Only 0 sends
        // GL.changePayingState.
        Log.e(TAG, "000000000000000000000000 launch ui 00000000000000000000000");
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
            goReady();
        }

        // This returns synchronously and says only whether the flow could start. The purchase
        // result itself arrives later in purchasesUpdatedListener.
        BillingResult billingResult= billingClient.launchBillingFlow(activity, params);


        int response = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.e(TAG, "launchBillingFlow: BillingResponse " + response + " " + debugMessage);

        if (response ==0){
            // Tells the game under GL.changePayingState, with no JSON object, that the purchase
            // screen was started.
            mSdkHelper.senClientNull("GL.changePayingState");
        }
        return response;
    }
    /**
     * Starts the connection asynchronously. On response 0 it consumes any pending purchases
     * through queryPurchases. A failed setup and a later disconnect are only logged. Later calls
     * that find the client not ready call this method again.
     */
    public static void goReady(){
        Log.e(TAG,"BillingClient: Start connection...");
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                Log.e(TAG, "onBillingSetupFinished:==== responseCode：===="+responseCode+"=========="+debugMessage);
                if (responseCode==0) {
                    // The BillingClient is ready. You can query purchases here.
                    queryPurchases();


                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG,"onBillingServiceDisconnected");
            }
        });
    }
    /**
     * The parameters are built from purchases.getPurchaseToken(). On code 0 the game gets success
     * with gameOrder, skuname, orderId from purchases.getOrderId() and the token from the callback.
     * Any other code sends FAIL with no order data.
     */
    private static void handlePurchase(Purchase purchases) {
        // Every purchase passed in is consumed. Consuming makes a one-time product purchasable
        // again and also acknowledges it.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchases.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == 0) {
                    Log.e(TAG, "onConsumeResponse 商品购买成功,下发道具====="+"OrderId = "+purchases.getOrderId());

                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("errorCode", SDKErrorCode.SDK_ERROR_SUCCESS);
                        mJSONObject.put("gameOrder", mGameOrder);
                        mJSONObject.put("skuname", mSkuname);
                        mJSONObject.put("orderId", purchases.getOrderId());
                        mJSONObject.put("token", purchaseToken);
                        mSdkHelper.senClient("GL.onPay", mJSONObject);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }else {
                    Log.e(TAG, "onConsumeResponse 商品购买失败====="+"OrderId = "+purchases.getOrderId());
                    Log.e(TAG, "onConsumeResponse 商品购买失败,billingResult.getResponseCode()======"+billingResult.getResponseCode());
                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("errorCode", SDKErrorCode.SDK_ERROR_FAIL);
                        mSdkHelper.senClient("GL.onPay", mJSONObject);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        };
        // The consume runs asynchronously, and the game hears about the purchase only from the
        // listener above.
        billingClient.consumeAsync(consumeParams, listener);
    }

//--------------------------------------------------------------------------------------

    public static void startWaiting()
    {
        stopWaiting();

        mLoadingDialog = new b(mActivity);
        mLoadingDialog.a("Loading...");
        mLoadingDialog.a();
    }

    /**
     * Does nothing when mLoadingDialog is null, so updateUI can call it even if startWaiting never
     * ran. Clearing the field stops a second call from calling b() again on the same instance.
     */
    public static void stopWaiting()
    {
        if (mLoadingDialog != null)
        {
            mLoadingDialog.b();
            mLoadingDialog = null;
        }
    }
}
