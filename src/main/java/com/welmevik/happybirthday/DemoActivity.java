/*
 * Shows a purchase screen: it reads a saved uid from private shared preferences, loads that user's
 * greeting page in a WebView, and offers a button that opens a bottom-sheet form handled by
 * SubmitClickListener. The activity implements the Play Billing purchases listener; a PURCHASED
 * item stores orderId and purchaseJson and is then consumed, with the result handed to
 * ConsumeListener. querySkuDetails, launchBillingFlow, addNew and showLinkDialog are public, are
 * not called from this class itself, and the listener objects built here all receive this
 * activity. A loading overlay is shared by every step: it is shown at start and hidden by page,
 * purchase and error paths. showLinkDialog saves a new order id into the same preferences file and
 * replaces the stored uid.
 */
package com.welmevik.happybirthday;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.birthday.ConsumeListener;
import app.birthday.CopyUrlClickListener;
import app.birthday.ErrorListener;
import app.birthday.OrderPostRequest;
import app.birthday.ReturnToMainListener;
import app.birthday.SkuDetailsListener;
import app.birthday.StringResponseListener;
import app.birthday.SubmitClickListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/*Ödeme işlemlerinin görüldüğü activity*/
public class DemoActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Used by querySkuDetails, onPurchasesUpdated and launchBillingFlow, so it must be set and
     * connected before any of them runs.
     */
    public BillingClient billingClient;
    public WebView webView;
    /**
     * Holds the literal text "null", not a null reference, until a PURCHASED update arrives, so
     * readers get a non-null string even before any purchase.
     */
    public String orderId = "null";
    public String purchaseJson = "null";
    /**
     * uid comes from preferences in onCreate; name, surname and email are public and are not
     * written by this class's own methods.
     */
    public String uid,name,surname;
    public final static String TAG = "TAG_DemoActivity";
    public LinearLayout loadingLayout;
    public String email;


    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    public final void setLoadingVisible(boolean actif) {
        loadingLayout.setVisibility(actif ? View.VISIBLE : View.GONE);

    }
    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        this.loadingLayout = findViewById(R.id.loading_layout_demo);
        // The loader stays up until onPageFinished or onReceivedError hides it.
        setLoadingVisible(true);
        Button button = findViewById(R.id.button);
        Button button2 = findViewById(R.id.button2);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        //uid almak için önceden kaydettiğimiz shared tercihleri karıştırıyoruz
        SharedPreferences sharedPreferences = this.getSharedPreferences("com.example.happybirthday.SHARED", Context.MODE_PRIVATE);
        // The null default is what the check below relies on: with no saved uid the screen closes
        // instead of loading a page.
        uid = sharedPreferences.getString("uid", null);

        if (uid == null) {

            Toast.makeText(this, getString(R.string.please_try_again_still),Toast.LENGTH_SHORT).show();
            Log.d(TAG, "uid is null");
            // finish() only schedules closing, so without this return the code would go on and
            // load a URL ending in "user-null".
            finish();
            return;
        }




        //webviewe uid'yi gönderiyoruz.
        final String url = "https://greetings.example/HappyBirthday/user-" + uid;
        // For example, uid "abc" loads the page ending in "/user-abc".
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){

            public void onPageFinished(WebView view, String uri){
                setLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.d(TAG,"Webview error =" + error.getErrorCode());
                // Only a connection failure closes the screen; any other error just hides the
                // loader and leaves the WebView as it is.
                if (error.getErrorCode()==WebViewClient.ERROR_CONNECT)
                {
                    Log.d(TAG,"Webview hata " + error.getErrorCode());
                    Toast.makeText(DemoActivity.this, R.string.please_check_internet,Toast.LENGTH_LONG).show();
                    finish();
                }
                // Runs after finish() too, so the loader is hidden on every error path.
                setLoading(false);
            }

        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBottomSheet();

            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button leaves without starting any purchase.
                finish();


            }
        });




    }


    //Loading durumunu ayarlıyoruz
    public void setLoading(boolean loading) {

        // Thin wrapper; every path ends in setLoadingVisible.
        setLoadingVisible(loading);

    }
    //Burada purchase verilerini alıyoruz
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Each non-PURCHASED item hides the loader, while PURCHASED items skip that and leave it
        // up. For example, a list of one PENDING and one PURCHASED item shows the pending toast
        // and hides the loader, then still consumes the second item.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            for (Purchase purchase : list) {
                /*Ödeme yapıldıktan sonra başarılı olup/olmadığını kontrol ediyoruz.
                 *Başarılı olmuşsa tüketebilir item olduğu için consume ediyoruz
                 *Böylelikle satın alınabilir duruma gelecek
                 */
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.d(TAG,"JSON= " + purchase.getOriginalJson());
                    Log.d(TAG, "Order ID= " + purchase.getOrderId());
                    // If one list holds several PURCHASED items, each overwrites these fields, so
                    // only the last one's values remain.
                    orderId = purchase.getOrderId();
                    purchaseJson= purchase.getOriginalJson();

                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    // The consume runs asynchronously; its outcome reaches ConsumeListener, which
                    // holds a reference to this activity.
                    billingClient.consumeAsync(consumeParams, new ConsumeListener(this));
                    //Loading burada kapatılmıyor.
                    continue;

                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
                {
                    Toast.makeText(this, R.string.payment_pending,Toast.LENGTH_SHORT).show();

                } else  {
                    Toast.makeText(this, getString(R.string.there_is_error_try_again),Toast.LENGTH_SHORT).show();
                }
                setLoading(false);

            }
            // With an OK code and an empty list the loop does not run, so this is the only place
            // the loader is hidden in that case.
            if (list.isEmpty()) {
                setLoading(false);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Toast.makeText(this, R.string.purchase_cancelled,Toast.LENGTH_SHORT).show();
            setLoading(false);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d(TAG, "onpurchaseupdated item zaten var");
            Toast.makeText(this, getString(R.string.there_is_error_try_again),Toast.LENGTH_SHORT).show();

        }else {
            Log.d(TAG, "onpurchaseupdated some error");
            Toast.makeText(this, getString(R.string.there_is_error_try_again),Toast.LENGTH_SHORT).show();
            setLoading(false);

        }


    }
    public void showBottomSheet() {
        // A new dialog and view are built on every call, so the form starts empty each time.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DemoActivity.this,R.style.BottomSheetDialogTheme);
        final View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.bottom_sheet_layout, (RelativeLayout)findViewById(R.id.bottomSheetContainer)
        );
        final EditText editText1_bottom_sheet = bottomSheetView.findViewById(R.id.editText1_bottom_sheet);
        final EditText editText2_bottom_sheet = bottomSheetView.findViewById(R.id.editText2_bottom_sheet);
        final EditText editText3_bottom_sheet = bottomSheetView.findViewById(R.id.editText3_bottom_sheet);
        Button button_bottom_sheet = bottomSheetView.findViewById(R.id.button_bottom_sheet);
        // The listener gets the three fields and the dialog, so reading the input and dismissing
        // the sheet are left to it.
        button_bottom_sheet.setOnClickListener(new SubmitClickListener(
                this,
                editText1_bottom_sheet,
                editText2_bottom_sheet,
                editText3_bottom_sheet,
                bottomSheetDialog
        ));
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }
    public void querySkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<> ();
        // A single product id of the one-time (INAPP) type, which fits the consume step in
        // onPurchasesUpdated that makes it buyable again.
        skuList.add("create_website");
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsListener(this));
    }

    //Seçilen ürün için ödeme ekranını açıyoruz
    public void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // Results go to the PurchasesUpdatedListener the client was built with; this activity
        // implements that interface.
        billingClient.launchBillingFlow(DemoActivity.this, billingFlowParams);
    }

    /**
     * The loader is shown before the request is sent. OrderPostRequest builds the POST,
     * StringResponseListener handles the reply and ErrorListener handles failures. Each call
     * builds and starts its own queue, cached on disk under cacheDir/volley.
     * The queue is stopped once its request is finished.
     */
    public void addNew() {
        setLoading(true);
        // Instantiate the cache
        Cache cache = new DiskBasedCache(new File(getCacheDir(), "volley"));

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        RequestQueue queue = new RequestQueue(cache, network);

        // Start the queue
        queue.start();
        // Only one request is ever added to this queue, so the first finished request stops it.
        queue.addRequestFinishedListener(request -> queue.stop());

        String url = "https://greetings.example/HappyBirthday/addNew.php";

        // Formulate the request and handle the response.
        StringRequest stringRequest = new OrderPostRequest(DemoActivity.this,Request.Method.POST, url,
                new StringResponseListener(DemoActivity.this),
                new ErrorListener(DemoActivity.this));

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    public void showLinkDialog(String string) {
        final Dialog showLinkDialog = new Dialog(DemoActivity.this,R.style.BottomSheetDialogTheme);


        //LayoutInflater from of inflating external xml files
        final View showLinkDialogView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.show_link_layout, (LinearLayout)findViewById(R.id.linkLayoutContainer)
        );
        showLinkDialog.setContentView(showLinkDialogView);


        TextView textView6 = showLinkDialogView.findViewById(R.id.textView6);

        Button button3 = showLinkDialogView.findViewById(R.id.button3);

        // Uses the same base as onCreate; for example, the id "xyz" shows a link ending in
        // "/user-xyz". CopyUrlClickListener gets only the bare id, not the full link.
        textView6.setText("https://greetings.example/HappyBirthday/user-"+string);
        button3.setOnClickListener(new CopyUrlClickListener(DemoActivity.this,string));
        // ReturnToMainListener runs however the dialog is closed, including the back key or an
        // outside tap.
        showLinkDialog.setOnDismissListener(new ReturnToMainListener(this));

        SharedPreferences sharedPreferences =
                this.getSharedPreferences("com.example.happybirthday.SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // This is null before the first order is saved, so a new set is started.
        // Otherwise a copy is changed, as the set that preferences return must not be changed in
        // place.
        Set<String> set = sharedPreferences.getStringSet("orders",null);
        if(set == null){
            set = new HashSet<>();
        } else {
            set = new HashSet<>(set);
        }
        // Being a set, saving the same id twice keeps one entry.
        set.add(string);
        editor.putStringSet("orders", set);
        // The next start of this screen reads a new random uid and so loads a different page,
        // while this instance's uid field keeps the old value.
        editor.putString("uid", String.valueOf(UUID.randomUUID()));
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();


        // Shown only after the order and the new uid are saved, so closing it early cannot skip
        // the save.
        showLinkDialog.show();


    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy(); the field is then null, so nothing may touch webView
        // after this.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers() is process-wide and pauses timers for every WebView, not only this one;
        // onResume undoes it.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause in reverse order: timers first, then the view.
        webView.resumeTimers();
        webView.onResume();
    }


}
