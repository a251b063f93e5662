/*
 * Drives the checkout activities under Robolectric against a StandInServer that each test starts
 * in signIn and stops in stop, so no order, balance or flag carries over from one test to the
 * next. Every test makes its order over plain HTTP through flightOrder, which fills a basket and
 * then checks it out. It then opens the invoice and, through the invoice's continue button, the
 * payment screen. Assertions are made both on view bindings and on server.store, which the tests
 * also change directly to steer the outcome: marking an order paid, failing it, or forcing
 * too-many-requests. A bank visit is played by fetching the gateway's bankUrl page and handing its
 * first link to the gateway WebView's client. The public static helpers let tests of other
 * products reuse the credit payment and ticket steps.
 */
package co.belrario.play.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import co.belrario.play.R;
import co.belrario.play.databinding.ActivityAfterBankBinding;
import co.belrario.play.databinding.BaseOrderPaymentBinding;
import co.belrario.play.databinding.ChargeActivityBinding;
import co.belrario.play.databinding.OrderDetailBaseBinding;
import co.belrario.play.databinding.OrderErrorBaseBinding;
import co.belrario.play.databinding.WebViewFragmentBinding;
import co.belrario.play.domesticflight.activity.DomesticFlightInvoiceActivity;
import co.belrario.play.domesticflight.activity.DomesticFlightPaymentActivity;
import co.belrario.play.domesticflight.activity.DomesticFlightShowTicketActivity;
import co.belrario.play.global.activity.AfterBankActivity;
import co.belrario.play.global.activity.ChargeActivity;
import co.belrario.play.global.activity.DebugActivity;
import co.belrario.play.global.activity.ManagementSchemeActivity;
import co.belrario.play.global.activity.OrderErrorActivity;
import co.belrario.play.global.fragment.RuleWebViewFragment;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.CalendarReminderManager;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.UserProfile;
import co.belrario.play.testing.AppRun;
import co.belrario.play.testing.Screens;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/**
 * The checkout screens every product runs through, driven with a domestic flight order that the
 * stand-in server's basket made: the invoice, the payment (discount, bank, account credit), the
 * ticket (its PDF and calendar reminder), the wallet top-up and, in debug mode, the error screen.
 * The bank gateway answers unpaid unless the test marks the order (or charge) paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFlowTest {
    /**
     * The account signed in before every test; the send-to test also puts it on the order as the
     * notification email.
     */
    private static final String USER = "sara.ahmadi@example.com";
    /**
     * A new server for each test; the tests read and change its store directly.
     */
    private StandInServer server;
    /**
     * The account object returned by sign-in. paidByCreditToTicket and the charge test set and
     * read its balance around payments made through the app, which relies on the server updating
     * this same object.
     */
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        // Started first because the app config written next comes from its store.
        server = AppRun.startServer();
        // Written into the preferences before any activity is built, so the screens built later
        // find it.
        AppPreferences.setAppConfig(server.store.configs().toString());
        user = AppRun.signIn(server, USER);
        // The login keeps the account's profile (and its uunToken) in the database, as here.
        AppDatabase.getInstance().itemDao().insertItem(new Gson().fromJson(server.store.profile(user), UserProfile.class));
    }

    @After
    public void stop() {
        // Stopping the server here lets the next test's signIn start a new one with fresh state.
        server.stop();
    }

    @Test
    public void invoiceShowsTheOrderAndGoesOnToPayment() throws Exception {
        String orderId = flightOrder();
        // The invoice helper returns only once the departure text is filled, so the assertions
        // below read loaded data.
        DomesticFlightInvoiceActivity invoice = invoice(orderId);
        OrderDetailBaseBinding binding = Screens.binding(invoice);

        // The departure line includes the carrier name of the ordered flight.
        assertTrue(binding.primaryTxtDeparture.getText().toString().contains("ایران ایر"));
        // The amount is grouped by thousands and then shown in Persian digits: 14500000 becomes
        // 14,500,000 before the digit conversion.
        assertEquals(NumberFormatUtils.toPersianDigits("14,500,000"), binding.paidAmount.getText().toString());
        assertEquals(1, binding.passengerList.getAdapter().getItemCount());

        // On this binding backButton is the invoice's continue button; it starts the payment
        // screen with the order id as an extra.
        binding.backButton.performClick();
        Intent next = AppRun.nextStarted(invoice);
        assertEquals(DomesticFlightPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("orderId"));
    }

    @Test
    public void discountComesOffAndTheUnpaidBankReturnsToAfterBank() throws Exception {
        String orderId = flightOrder();
        DomesticFlightPaymentActivity payment = payment(orderId);
        BaseOrderPaymentBinding binding = Screens.binding(payment);

        binding.discountLayout.discountCodeInput.setText("GIFT50");
        binding.discountLayout.applyButton.performClick();
        // Waits for the discount message before the server's amount is read.
        assertTrue(AppRun.idleUntil(() -> binding.discountLayout.discountMessageRoot.getVisibility() == View.VISIBLE));
        // GIFT50 takes 50,000 off, so 14,500,000 − 50,000 = 14,450,000 is now stored as the
        // order's paidAmount.
        assertEquals(14_450_000L, server.store.orders.get(orderId).get("paidAmount").getAsLong());
        // Waits until the gift animation view is removed before the button is pressed again.
        assertTrue("the gift goes after its run", AppRun.idleUntil(() -> payment.findViewById(R.id.animation_gift) == null));
        // A second press on the same button takes the code off again: the message hides and
        // paidAmount returns to 14,500,000.
        binding.discountLayout.applyButton.performClick();
        assertTrue(AppRun.idleUntil(() -> binding.discountLayout.discountMessageRoot.getVisibility() == View.GONE));
        assertEquals(14_500_000L, server.store.orders.get(orderId).get("paidAmount").getAsLong());

        // With no credit chosen, paying online starts the gateway screen.
        binding.onlinePayment.performClick();
        Intent gateway = AppRun.nextStarted(payment);
        assertEquals(ManagementSchemeActivity.class.getName(), gateway.getComponent().getClassName());
        // Nothing marked the order paid, so the bank answers unpaid.
        Intent afterBank = returnFromBank(gateway);
        assertEquals(AfterBankActivity.class.getName(), afterBank.getComponent().getClassName());
        AfterBankActivity after = Robolectric.buildActivity(AfterBankActivity.class, afterBank).setup().get();
        ActivityAfterBankBinding result = Screens.binding(after);
        // The unpaid result offers the way back to search.
        assertEquals(after.getString(R.string.back_to_search_page), result.actionButton.getText().toString());
        // The order stays Confirmed, rather than reaching Finalized as it does after the credit
        // payment.
        assertEquals("Confirmed", server.store.orders.get(orderId).get("status").getAsString());
    }

    @Test
    public void theSendToRowShowsTheOrdersEmailAndCellphoneInTheirOwnFields() throws Exception {
        String orderId = flightOrder();
        // Both fields are set on the server's order before the payment screen is built, so the
        // screen's load already carries them.
        server.store.orders.get(orderId).addProperty("notificationEmail", USER);
        server.store.orders.get(orderId).addProperty("notificationCellphoneNumber", "09121234567");
        android.widget.Spinner spinner = ((BaseOrderPaymentBinding) Screens.binding(payment(orderId))).sendToOtherLayout.spinner;
        // getView renders the first row of the spinner's adapter directly, without laying out the
        // spinner.
        View row = spinner.getAdapter().getView(0, null, spinner);
        assertEquals(USER, ((TextView) row.findViewById(R.id.email_address)).getText().toString());
        // The cellphone, like the amounts, is shown in Persian digits.
        assertEquals(NumberFormatUtils.toPersianDigits("09121234567"), ((TextView) row.findViewById(R.id.cellphone)).getText().toString());
    }

    @Test
    public void afterAnUnpaidBankTheBackToSearchButtonLeavesForTheHomepage() throws Exception {
        DomesticFlightPaymentActivity payment = payment(flightOrder());
        ((BaseOrderPaymentBinding) Screens.binding(payment)).onlinePayment.performClick();
        // The bank return passes through the gateway screen to the after-bank page of the
        // still-unpaid order.
        AfterBankActivity after = Robolectric.buildActivity(AfterBankActivity.class, returnFromBank(AppRun.nextStarted(payment))).setup().get();
        ((ActivityAfterBankBinding) Screens.binding(after)).actionButton.performClick();
        // The homepage start is read from the application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void removingATwoWayTripFromTheCalendarDeletesOnlyItsOwnEvents() throws Exception {
        // Calendar writes need WRITE_CALENDAR, so it is granted before the button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        String orderId = flightOrder();
        // The after-bank page is opened straight from these extras, without a payment: a two-way
        // trip leaving three days on at 08:00 and returning six days on at 18:00.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("businessType", "DomesticFlight").putExtra("orderId", orderId)
                .putExtra("isTwoWay", true).putExtra("departureDateTime", LocalDate.now().plusDays(3) + "T08:00")
                .putExtra("returnDateTime", LocalDate.now().plusDays(6) + "T18:00");
        AfterBankActivity after = Robolectric.buildActivity(AfterBankActivity.class, intent).setup().get();
        ActivityAfterBankBinding binding = Screens.binding(after);
        // The first press adds a reminder for each leg.
        binding.calendarButton.performClick();
        CalendarReminderManager reminders = CalendarReminderManager.getInstance();
        // The second argument of hasReminder picks the leg: false is the departure, whose event id
        // is read below, and true is the return.
        assertTrue(AppRun.idleUntil(() -> reminders.hasReminder(orderId, false) && reminders.hasReminder(orderId, true)));
        // The event id is parsed as a number so that its neighbour can be named.
        long departure = Long.parseLong(reminders.findReminder(orderId, false).getEventId());

        // Pressing again removes the trip's reminders.
        binding.calendarButton.performClick();
        // The id just below the departure event's was not added by this trip. If the departure
        // event is 7, then events/6 must not be among the deleted URIs.
        assertFalse("an event the trip did not add is kept", shadowOf(after.getContentResolver()).getDeletedUris()
                .contains(Uri.parse("content://com.android.calendar/events/" + (departure - 1))));
    }

    @Test
    public void creditPaysTheTicketWhichDownloadsItsPdfAndAddsTheCalendarReminder() throws Exception {
        // Leaves a finalized order together with the intent that opens its ticket screen.
        Intent intent = paidByCreditToTicket();
        String orderId = intent.getStringExtra("orderId");
        // Storage for the PDF and calendar for the reminder are granted before the ticket screen
        // is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR);
        // AppConstants fixed its ticket folders under the external storage of the first test in
        // this JVM (a static final); the storage is kept there, as it stays in one app's life.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.domesticFlightTicketDir).getParentFile().getParentFile().toPath());
        // The ticket file is named after the order id, inside the flight ticket folder.
        File pdf = new File(AppConstants.domesticFlightTicketDir, orderId + ".pdf");
        // Any file left by an earlier run is removed, so that its existence below proves this
        // download.
        pdf.delete();
        DomesticFlightShowTicketActivity ticket = Robolectric.buildActivity(DomesticFlightShowTicketActivity.class, intent).setup().get();
        // The navigation bar shows once the ticket has loaded; the buttons are pressed only after
        // that.
        assertTrue(AppRun.idleUntil(() -> ticket.findViewById(R.id.navigation).getVisibility() == View.VISIBLE));

        ticket.findViewById(R.id.download).performClick();
        // Polls until the downloaded file exists.
        assertTrue(AppRun.idleUntil(pdf::exists));
        // ISO-8859-1 maps each byte to one char, so the leading bytes compare exactly against the
        // %PDF- signature.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));

        ticket.findViewById(R.id.add_to_calendar).performClick();
        // The departure reminder is looked up under the order id.
        assertTrue(AppRun.idleUntil(() -> CalendarReminderManager.getInstance().hasReminder(orderId, false)));
        // The first insert the content resolver recorded is the flight's event.
        ContentValues event = shadowOf(ticket.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // DTSTART is in epoch milliseconds; turned into a date in the device's zone, it must be
        // the departure day three days on.
        assertEquals(LocalDate.now().plusDays(3), Instant.ofEpochMilli(event.getAsLong(CalendarContract.Events.DTSTART))
                .atZone(ZoneId.systemDefault()).toLocalDate());
        assertTrue(event.getAsString(CalendarContract.Events.DESCRIPTION).endsWith("ایران ایر"));
    }

    @Test
    public void inDebugModeAnErrorAnswerOpensTheDebugScreenWithItsText() throws Exception {
        // Debug mode is switched on before the screen is built, so the error answer below opens
        // the debug screen.
        AppPreferences.setDebugMode(true);
        DomesticFlightPaymentActivity payment = payment(flightOrder());
        BaseOrderPaymentBinding binding = Screens.binding(payment);
        // An unknown code makes the server answer with an error.
        binding.discountLayout.discountCodeInput.setText("NOSUCHCODE");
        binding.discountLayout.applyButton.performClick();
        Intent next = AppRun.nextStarted(payment);
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());

        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next).setup().get();
        // The debug screen shows the error message the server sent for the code.
        assertEquals("کد تخفیف معتبر نیست", ((TextView) debug.findViewById(R.id.tvErrorMessage)).getText().toString());
        // This button both closes the debug screen and switches debug mode off, as the two
        // assertions below check.
        debug.findViewById(R.id.in_active).performClick();
        assertTrue(debug.isFinishing());
        assertFalse(AppPreferences.isDebugMode());
    }

    @Test
    public void invoiceOpensTheRulesPageAndTheOrderDetailSheet() throws Exception {
        JsonObject config = server.store.configs();
        // The rules page URL in the config is pointed at the server's policy path and written back
        // into the preferences, so the web view's load can be checked.
        config.addProperty("alibabaPolicyUrl", server.baseUrl() + "policy");
        AppPreferences.setAppConfig(config.toString());
        // As the passengers screen opens it: with the flight picked from the results.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("orderId", flightOrder()).putExtra("__businessType", "DomesticFlight")
                .putExtra("domestic_flight_departure_select_product_key", PassengersFlowTest.flight(server, LocalDate.now().plusDays(3).toString()));
        // Unlike the invoice helper's intent, this one also carries the picked flight.
        DomesticFlightInvoiceActivity invoice = Robolectric.buildActivity(DomesticFlightInvoiceActivity.class, intent).setup().get();
        OrderDetailBaseBinding binding = Screens.binding(invoice);
        assertTrue(AppRun.idleUntil(() -> binding.primaryTxtDeparture.getText().length() > 0));

        // Tapping the accept-rules row opens the rules web page as a fragment.
        binding.acceptRuleBinding.container.performClick();
        RuleWebViewFragment rules = Screens.shown(invoice, RuleWebViewFragment.class);
        WebViewFragmentBinding page = Screens.binding(rules);
        assertEquals(invoice.getString(R.string.rule_text), page.toolbarBinding.title.getText().toString());
        assertEquals(server.baseUrl() + "policy", shadowOf(page.webView).getLastLoadedUrl());

        // On this binding rejectButton opens the order detail sheet as a dialog.
        binding.rejectButton.performClick();
        // Settles pending work so the sheet is showing before it is read.
        AppRun.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's origin field shows the flight's departure city in Persian.
        assertEquals("تهران", ((TextView) sheet.findViewById(R.id.origin)).getText().toString());
    }

    @Test
    public void tooManyRequestsOpenTheCaptchaPage() throws Exception {
        DomesticFlightPaymentActivity payment = payment(flightOrder());
        BaseOrderPaymentBinding binding = Screens.binding(payment);
        // The flag is raised only after the payment screen has loaded, so only the discount
        // request below meets the too-many-requests answer.
        server.store.tooManyRequests = true;
        binding.discountLayout.discountCodeInput.setText("GIFT50");
        binding.discountLayout.applyButton.performClick();
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(AppRun.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(ManagementSchemeActivity.class.getName(), next[0].getComponent().getClassName());

        ManagementSchemeActivity captcha = Robolectric.buildActivity(ManagementSchemeActivity.class, next[0]).setup().get();
        // The gateway screen then loads the app's error page URL in its web view.
        assertEquals(AppConstants.errorPageUrl, shadowOf((WebView) captcha.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aFailedOrderOpensTheOrderErrorScreen() throws Exception {
        String orderId = flightOrder();
        DomesticFlightPaymentActivity payment = payment(orderId);
        ((BaseOrderPaymentBinding) Screens.binding(payment)).onlinePayment.performClick();
        Intent gateway = AppRun.nextStarted(payment);
        // The order is marked paid after the gateway screen has opened and before the bank
        // returns.
        server.store.markPaid(orderId);
        // The bank took the money but the provider did not issue the ticket.
        server.store.orders.get(orderId).addProperty("status", "Failed");
        // The bank return is delivered only after both server changes, so the after-bank page
        // meets a paid but failed order.
        AfterBankActivity after = Robolectric.buildActivity(AfterBankActivity.class, returnFromBank(gateway)).setup().get();

        // A failed order sends after-bank straight on to the order error screen.
        Intent next = AppRun.nextStarted(after);
        assertEquals(OrderErrorActivity.class.getName(), next.getComponent().getClassName());
        OrderErrorActivity error = Robolectric.buildActivity(OrderErrorActivity.class, next).setup().get();
        // The title shown is the failed-order one.
        assertEquals(error.getString(R.string.order_error_failed_title), ((OrderErrorBaseBinding) Screens.binding(error)).errorTitle.getText().toString());
    }

    /** Pays a domestic flight order from the account's credit (which covers it) and opens the ticket from after-bank. */
    private Intent paidByCreditToTicket() throws Exception {
        // 20,000,000 covers the 14,500,000 order. After paying, 20,000,000 − 14,500,000 =
        // 5,500,000 is left, as asserted below.
        user.addProperty("balance", 20_000_000L);
        String orderId = flightOrder();
        DomesticFlightPaymentActivity payment = payment(orderId);
        BaseOrderPaymentBinding binding = Screens.binding(payment);
        // The credit text fills once the balance has loaded; the credit switch is used only after
        // that.
        assertTrue(AppRun.idleUntil(() -> binding.hybridPaymentLayout.hybridText.getText().length() > 0));

        // With credit covering the amount, the pay button reads accept_payment and no gateway
        // screen starts.
        binding.hybridPaymentLayout.hybridPay.setChecked(true);
        assertEquals(payment.getString(R.string.accept_payment), binding.onlinePayment.getText().toString());
        binding.onlinePayment.performClick();
        Intent next = AppRun.nextStarted(payment);
        assertEquals(AfterBankActivity.class.getName(), next.getComponent().getClassName());
        // Paying from credit finalizes the order at once.
        assertEquals("Finalized", server.store.orders.get(orderId).get("status").getAsString());
        assertEquals(5_500_000L, user.get("balance").getAsLong());

        Intent ticket = showTicket(next);
        assertEquals(DomesticFlightShowTicketActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals(orderId, ticket.getStringExtra("orderId"));
        return ticket;
    }

    /** Pays on the payment screen from the account's credit, as each product's order does: the after-bank page opens. */
    public static Intent payFromCredit(Activity payment) {
        // Takes the same steps as paidByCreditToTicket but without the server-side checks, so
        // tests of other products can reach the after-bank page of their own order.
        BaseOrderPaymentBinding pay = Screens.binding(payment);
        assertTrue(AppRun.idleUntil(() -> pay.hybridPaymentLayout.hybridText.getText().length() > 0));
        pay.hybridPaymentLayout.hybridPay.setChecked(true);
        pay.onlinePayment.performClick();
        // Paying from credit goes straight to after-bank, with no gateway screen in between.
        Intent next = AppRun.nextStarted(payment);
        assertEquals(AfterBankActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The after-bank page of a finalized order: its show-ticket button starts the product's ticket screen. */
    public static Intent showTicket(Intent afterBank) {
        // Built from the after-bank intent; the test waits for the show-ticket button to become
        // visible after the page has loaded the order.
        AfterBankActivity after = Robolectric.buildActivity(AfterBankActivity.class, afterBank).setup().get();
        ActivityAfterBankBinding result = Screens.binding(after);
        assertTrue(AppRun.idleUntil(() -> result.showTicketButton.getVisibility() == View.VISIBLE));
        result.showTicketButton.performClick();
        // Returns the activity's next started intent, which is null if the button started nothing.
        return shadowOf(after).getNextStartedActivity();
    }

    /** From the after-bank page, the product's ticket screen (this class) opens and loads the order's ticket page (a URL containing page). */
    public static void ticketPageLoads(Intent afterBank, Class<? extends Activity> screen, String page) {
        Intent ticket = showTicket(afterBank);
        assertEquals(screen.getName(), ticket.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, ticket).setup().get();
        // String.valueOf turns a not-yet-set URL into "null", so contains can be called while
        // polling.
        assertTrue(AppRun.idleUntil(() -> String.valueOf(shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl())
                .contains(page)));
    }

    @Test
    public void chargeTopsUpTheBalanceOnceTheBankPays() throws Exception {
        // Built without extras; the top-up screen loads the account's credit by itself.
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        ChargeActivityBinding binding = Screens.binding(charge);
        AppRun.settle();
        // The credit block is visible once the balance has arrived.
        assertEquals(View.VISIBLE, binding.creditLayout.getVisibility());

        binding.amountInput.setText("1000000");
        binding.payButton.button.performClick();
        Intent gateway = AppRun.nextStarted(charge);
        // The gateway intent marks a charge, not an order payment.
        assertTrue(gateway.getBooleanExtra("isCharge", false));
        // The charge id is read from the bank URL's query (chargeId=42 gives 42) and marked paid,
        // so the bank answers paid.
        Matcher chargeId = Pattern.compile("chargeId=(\\d+)").matcher(gateway.getStringExtra("bankUrl"));
        assertTrue(chargeId.find());
        server.store.markPaid(chargeId.group(1));

        ManagementSchemeActivity bank = Robolectric.buildActivity(ManagementSchemeActivity.class, gateway).setup().get();
        deliverBankReturn(bank, gateway.getStringExtra("bankUrl"));
        // The charge screen waits for the gateway's result, so the bank activity's result code and
        // intent are handed back to it by hand.
        shadowOf(charge).receiveResult(gateway, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        // The balance text is compared by prefix, so any text after the number is ignored;
        // 3,500,000 is the balance after the 1,000,000 top-up.
        assertTrue(AppRun.idleUntil(() -> binding.balanceText.getText().toString()
                .startsWith(NumberFormatUtils.toPersianDigits("3,500,000"))));
        assertEquals(3_500_000L, user.get("balance").getAsLong());
    }

    // ---- the screens

    private DomesticFlightInvoiceActivity invoice(String orderId) {
        // Only the order id and the business type are passed; the invoice loads the rest from the
        // server.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("orderId", orderId).putExtra("__businessType", "DomesticFlight");
        DomesticFlightInvoiceActivity invoice = Robolectric.buildActivity(DomesticFlightInvoiceActivity.class, intent).setup().get();
        OrderDetailBaseBinding binding = Screens.binding(invoice);
        // Returns only after the departure text is filled.
        assertTrue(AppRun.idleUntil(() -> binding.primaryTxtDeparture.getText().length() > 0));
        return invoice;
    }

    /** The payment screen as the invoice's continue button opens it. */
    private DomesticFlightPaymentActivity payment(String orderId) {
        DomesticFlightInvoiceActivity invoice = invoice(orderId);
        OrderDetailBaseBinding binding = Screens.binding(invoice);
        // The continue button (backButton on this binding) starts the payment screen, and that
        // intent is replayed to build it as the app would.
        binding.backButton.performClick();
        Intent next = AppRun.nextStarted(invoice);
        DomesticFlightPaymentActivity payment = Robolectric.buildActivity(DomesticFlightPaymentActivity.class, next).setup().get();
        // Settles the payment screen's loading before the tests touch it.
        AppRun.settle();
        return payment;
    }

    /** The bank's page answers with the app's return link; the gateway screen follows it. */
    private Intent returnFromBank(Intent gateway) throws Exception {
        ManagementSchemeActivity bank = Robolectric.buildActivity(ManagementSchemeActivity.class, gateway).setup().get();
        deliverBankReturn(bank, gateway.getStringExtra("bankUrl"));
        // The gateway screen's next started activity is where the bank's link led.
        return shadowOf(bank).getNextStartedActivity();
    }

    private static void deliverBankReturn(ManagementSchemeActivity bank, String bankUrl) throws Exception {
        // Fetches the bank page and takes the first href in it as the return link.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(bankUrl));
        assertTrue(link.find());
        WebView web = bank.findViewById(R.id.web_view);
        // The link is HTML-escaped in the page, so &amp; is turned back into & (a=1&amp;b=2
        // becomes a=1&b=2). It is then handed to the web view's client as if the page had
        // navigated there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
    }


    // ---- the order: the domestic flight basket's checkout on the stand-in server

    private String flightOrder() throws Exception {
        // One adult passenger, with both Latin and Persian names.
        JsonObject passenger = new JsonObject();
        passenger.addProperty("name", "SARA");
        passenger.addProperty("lastName", "AHMADI");
        passenger.addProperty("namePersian", "سارا");
        passenger.addProperty("lastNamePersian", "احمدی");
        passenger.addProperty("flightAgeType", "Adult");
        JsonObject basket = new JsonObject();
        JsonArray ids = new JsonArray();
        // The item id is built from the flight day, three days from today.
        ids.add("DF-0-" + LocalDate.now().plusDays(3));
        basket.add("providerItemIds", ids);
        JsonArray passengers = new JsonArray();
        passengers.add(passenger);
        basket.add("passengers", passengers);
        // The PUT fills a basket and returns the basket's id.
        String basketId = call("PUT", "api/v1/coordinator/basket/items/domestic-flights", basket).get("basketId").getAsString();
        // Checking the basket out makes the order; its id is what every screen here is opened
        // with.
        return call("POST", "api/v2/coordinator/basket/" + basketId + "/checkout", new JsonObject()).get("orderId").getAsString();
    }

    /**
     * Always sends a body, even an empty JSON object for the checkout, and returns the result
     * member of the response.
     */
    private JsonObject call(String verb, String path, JsonObject body) throws Exception {
        // No Authorization header is set on these calls.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(verb);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // Reads the whole response and unwraps its result object; an error status makes
            // getInputStream throw, which fails the test.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("result");
        }
    }

    private static String get(String url) throws Exception {
        // A plain GET that returns the body as UTF-8 text.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
