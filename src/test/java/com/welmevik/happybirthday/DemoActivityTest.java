/*
 * Robolectric tests of DemoActivity, driven through its views, its WebViewClient and the billing
 * stub. The stored uid "abc" sets the preview URL and is sent with each order, and GreetingsServer
 * records the orders the activity registers. The billing stub cancels a flow unless
 * completeNextPurchase was called first. Replies from the network reach the main looper only
 * through Await.
 */
package com.welmevik.happybirthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import app.birthday.BillingSetupListener;
import app.birthday.ConsumeListener;
import app.birthday.SkuDetailsListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import greetings.GreetingsServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    /**
     * The preview URL without its uid; the tests append one, as in PAGE + "abc".
     */
    private static final String PAGE = "https://greetings.example/HappyBirthday/user-";

    private SharedPreferences preferences;
    private DemoActivity activity;

    @Before
    public void setUp() throws Exception {
        GreetingsServer.start();
        preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.happybirthday.SHARED", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the uid is in place before setupActivity runs
        // DemoActivity's onCreate.
        preferences.edit().putString("uid", "abc").commit();
        activity = Robolectric.setupActivity(DemoActivity.class);
    }

    private boolean loading() {
        // The loader counts as shown only when VISIBLE; GONE and INVISIBLE both count as hidden.
        return activity.loadingLayout.getVisibility() == View.VISIBLE;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * A bare WebResourceError that carries only a code, passed to onReceivedError by hand with a
     * null request.
     */
    private static WebResourceError error(int code) {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return "error " + code;
            }
        };
    }

    private void order(String name, String surname, String mail) {
        // R.id.button opens the order sheet; the latest dialog is that sheet, and its three fields
        // take the name, surname and mail before its button submits.
        activity.findViewById(R.id.button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.editText1_bottom_sheet)).setText(name);
        ((EditText) sheet.findViewById(R.id.editText2_bottom_sheet)).setText(surname);
        ((EditText) sheet.findViewById(R.id.editText3_bottom_sheet)).setText(mail);
        sheet.findViewById(R.id.button_bottom_sheet).performClick();
    }

    @Test
    public void previewLoadsTheStoredUidsPage() {
        assertEquals(PAGE + "abc", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(loading());
        // Robolectric loads no page, so the finish callback is called by hand to end the loading
        // state.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, PAGE + "abc");
        assertFalse(loading());
        activity.findViewById(R.id.button2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewErrors() {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A host lookup error only hides the loader, and the activity stays open.
        client.onReceivedError(activity.webView, null, error(WebViewClient.ERROR_HOST_LOOKUP));
        assertFalse(loading());
        assertFalse(activity.isFinishing());

        // A connection error shows a toast and finishes the activity.
        client.onReceivedError(activity.webView, null, error(WebViewClient.ERROR_CONNECT));
        assertEquals(activity.getString(R.string.please_check_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        preferences.edit().remove("uid").commit();
        // With no uid stored there is no page to show, so a new DemoActivity shows a toast and
        // finishes at once.
        DemoActivity withoutUid = Robolectric.setupActivity(DemoActivity.class);
        assertEquals(activity.getString(R.string.please_try_again_still), ShadowToast.getTextOfLatestToast());
        assertTrue(withoutUid.isFinishing());
    }

    @Test
    public void orderFormErrorsStopAtTheFirstBadField() {
        // forms, fields and errors line up by index: row 2 has a blank mail that fails as missing,
        // and row 3 a non-empty mail that fails as invalid, so both point at the third field.
        String[][] forms = {{"", "Doe", "j@example.com"}, {"Jane", "", "j@example.com"}, {"Jane", "Doe", " "},
                {"Jane", "Doe", "not-a-mail"}};
        int[] fields = {R.id.editText1_bottom_sheet, R.id.editText2_bottom_sheet, R.id.editText3_bottom_sheet,
                R.id.editText3_bottom_sheet};
        int[] errors = {R.string.please_enter_name, R.string.please_enter_surname, R.string.please_enter_mail,
                R.string.please_enter_valid_mail};
        for (int i = 0; i < forms.length; i++) {
            order(forms[i][0], forms[i][1], forms[i][2]);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The error lands on the first bad field only, and the sheet stays open; billingClient
            // stays null, so billing starts only after a valid form.
            assertEquals(activity.getString(errors[i]), ((TextView) sheet.findViewById(fields[i])).getError().toString());
            assertTrue(sheet.isShowing());
            assertNull(activity.billingClient);
        }
    }

    @Test
    public void unpaidOrderIsCancelled() {
        // The stub cancels because completeNextPurchase was not called; the mail is padded with
        // spaces, and no order with the trimmed mail may reach the server.
        order("Jane", "Doe", " jane@example.com ");
        assertNotNull(activity.billingClient);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.purchase_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(loading());
        assertTrue(GreetingsServer.orders.stream().noneMatch(o -> "jane@example.com".equals(o.get("email"))));
    }

    @Test
    public void paidOrderIsConsumedAndRegistered() throws Exception {
        // The stub completes the next billing flow, and it builds order ids that start with
        // "GPA.".
        BillingClient.completeNextPurchase();
        order("Ada", "Lovelace", "ada@example.com");
        assertTrue(activity.orderId.startsWith("GPA."));
        // Registration reaches the server asynchronously, so the test waits for an order with this
        // id.
        Await.until(() -> GreetingsServer.orders.stream().anyMatch(o -> activity.orderId.equals(o.get("orderId"))));

        Map<String, String> sent = GreetingsServer.orders.stream()
                .filter(o -> activity.orderId.equals(o.get("orderId"))).findFirst().get();
        assertEquals("abc", sent.get("uid"));
        assertEquals("Ada", sent.get("name"));
        assertEquals("Lovelace", sent.get("surname"));
        assertEquals("ada@example.com", sent.get("email"));
        // The purchase's JSON must arrive unchanged as orderJson.
        assertEquals(activity.purchaseJson, sent.get("orderJson"));
        // The purchase must be consumed after registration; the stub keeps owned purchases
        // statically, so a leftover would make later flows answer ITEM_ALREADY_OWNED.
        assertTrue(activity.billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }

    @Test
    public void registeredOrderShowsItsLink() throws Exception {
        activity.name = "Ada";
        activity.surname = "Lovelace";
        activity.email = "ada@example.com";
        // Calls addNew directly with the fields already filled, which skips the sheet and billing;
        // the loader shows while the request is out.
        activity.addNew();
        assertTrue(loading());
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(loading());
        // The link dialog shows the page URL for the stored uid "abc".
        assertEquals(PAGE + "abc",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView6)).getText().toString());
    }

    @Test
    public void failedOrderRegistrationToasts() throws Exception {
        // With the server down, the failure must hide the loader, show a toast and open no link
        // dialog; the server is started again before the assertions so later tests find it
        // running.
        GreetingsServer.stop();
        activity.addNew();
        Await.until(() -> !loading());
        GreetingsServer.start();
        assertEquals(activity.getString(R.string.there_is_error_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void linkIsCopiedStoredAndDismissedToMain() {
        // showLinkDialog is called directly with the uid "42", and button3 copies that page's
        // link.
        activity.showLinkDialog("42");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button3).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE + "42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.url_copied), ShadowToast.getTextOfLatestToast());
        // The uid that was shown is added to the "orders" set, and a new uid replaces "abc", so
        // the next page is a separate one.
        assertEquals(Collections.singleton("42"), preferences.getStringSet("orders", null));
        assertNotEquals("abc", preferences.getString("uid", "abc"));

        Set<String> changed = new HashSet<>();
        // The listener confirms that the second call writes the "orders" key again, after which
        // the set holds both uids.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> changed.add(key);
        preferences.registerOnSharedPreferenceChangeListener(listener);
        activity.showLinkDialog("43");
        assertTrue(changed.contains("orders"));
        assertEquals(new HashSet<>(Arrays.asList("42", "43")), preferences.getStringSet("orders", null));

        dialog.dismiss();
        // The dismiss handling is posted to the main looper; idling runs it, and it starts
        // MainActivity.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertBillingStep(Runnable step, int toast, boolean loadingAfter) {
        // Each step starts with the loader shown and no toast, so the checks see only what that
        // step did; a toast of 0 means no toast is expected.
        activity.setLoading(true);
        ShadowToast.reset();
        step.run();
        assertEquals(toast == 0 ? null : activity.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(loadingAfter, loading());
    }

    @Test
    public void billingFailuresToastAndSetTheLoader() {
        // Setup codes 3 and 2 give different messages, while a disconnect, an OK with no SKU
        // details and a failed SKU query all give the general error.
        assertBillingStep(() -> new BillingSetupListener(activity).onBillingSetupFinished(result(3)),
                R.string.billing_not_available, false);
        assertBillingStep(() -> new BillingSetupListener(activity).onBillingSetupFinished(result(2)),
                R.string.there_is_mistake, false);
        assertBillingStep(() -> new BillingSetupListener(activity).onBillingServiceDisconnected(),
                R.string.there_is_error_try_again, false);
        assertBillingStep(() -> new SkuDetailsListener(activity).onSkuDetailsResponse(result(0), Collections.emptyList()),
                R.string.there_is_error_try_again, false);
        assertBillingStep(() -> new SkuDetailsListener(activity).onSkuDetailsResponse(result(6), null),
                R.string.there_is_error_try_again, false);
        // An already-owned purchase shows a toast but leaves the loader shown.
        assertBillingStep(() -> activity.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null),
                R.string.there_is_error_try_again, true);
        // A consume answer of 8, which the stub names ITEM_NOT_OWNED, shows no toast and hides the
        // loader.
        assertBillingStep(() -> new ConsumeListener(activity).onConsumeResponse(result(8), "token"), 0, false);
    }
}
