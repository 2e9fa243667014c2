package com.cybenex.interactions.NewInteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.interaction.list.InteractionListFragment;
import app.interaction.summary.SummaryFragment;
import app.survey.question.DateTimeQuestionFragment;
import app.survey.question.DropdownQuestionFragment;
import app.survey.question.PickQuestionFragment;
import app.survey.question.QuestionInfoFragment;
import app.survey.question.SelectableQuestionFragment;
import app.survey.question.SignatureFragment;
import app.survey.question.SliderQuestionFragment;
import app.survey.question.TextAnswerFragment;
import app.survey.question.UploadAnswerFragment;
import app.survey.question.YesNoFragment;
import com.cybenex.app.activities.StandIn;
import com.cybenex.dashboard.activities.AppContentActivity;
import com.cybenex.dashboard.activities.DashboardActivity;
import com.cybenex.dashboard.activities.MediaPickerTest;
import com.cybenex.dashboard.activities.Session;
import com.cybenex.dashboard.activities.Taps;
import com.cybenex.hemediapicker.album.app.album.AlbumActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchDepartmentListActivity;
import com.cybenex.interactions.NewInteraction.activities.SearchLocationListActivity;
import com.cybenex.interactions.NewInteraction.activities.SignatureActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyThankYouActivity;
import com.cybenex.interactions.NewInteraction.activities.SurveyPickReporteesActivity;
import com.cybenex.interactions.activities.ActivityInteractionWelcome;
import com.google.gson.JsonElement;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthView;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Surveys: the pulse survey answered by taps from the Surveys menu, every page (choices, text, slider, date, upload, pickers, signature, yes / no), and the stand-in holds each answer, its summary page counting the slider's pick; a required question left unanswered doesn't move on. */
@RunWith(RobolectricTestRunner.class)
public class SurveySubmitTest {
    @Rule public final StandIn standIn = new StandIn();

    /** Surveys menu, Take, answered for oneself, the welcome screen's start. */
    SurveyActivity openSurvey() throws Exception {
        // Besides opening the dashboard, this stores ben's access token, which every later
        // Session.get call sends in its Authorization header.
        DashboardActivity d = Session.start(standIn, "ben@acme.test");
        InteractionListFragment list = Taps.menu(d, "Surveys", InteractionListFragment.class);
        assertTrue(Session.await(() -> list.lvInteractions.getChildCount() > 0));
        Taps.tap(list.lvInteractions, "Take");
        SurveyPickReporteesActivity who = Taps.next(d, SurveyPickReporteesActivity.class);
        // Continue is tapped only after the picker has loaded, and no reportee is chosen before
        // it.
        assertTrue(Session.await(who::isLoaded));
        Session.tap(who.btnContinue);
        ActivityInteractionWelcome welcome = Taps.next(who, ActivityInteractionWelcome.class);
        // The start button is tapped only once it is VISIBLE, because Session.tap rejects a view
        // that doesn't show.
        assertTrue(Session.await(() -> welcome.btnStartInteraction.getVisibility() == View.VISIBLE));
        Session.tap(welcome.btnStartInteraction);
        SurveyActivity survey = Taps.next(welcome, SurveyActivity.class);
        Session.tap(Taps.page(survey, QuestionInfoFragment.class).btnNext); // past the intro
        return survey;
    }

    /** What the stand-in holds as the submission's answers to a question. */
    List<String> held(int questionId) throws Exception {
        List<String> answers = new ArrayList<>();
        // Only the first submission is read, so with no submission get(0) throws rather than
        // returning an empty list.
        for (JsonElement q : Session.get(standIn.backend, "forms/301/submissions").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("id").getAsInt() != questionId) continue;
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("submittedAnswers")) answers.add(a.getAsJsonObject().get("answerText").getAsString());
        }
        return answers;
    }

    /** The date picker that the page opened: the day tapped where its month shows it, then OK; the date picked. */
    static String pickDay(SurveyActivity survey, int day) throws Exception {
        // The dialog is looked up again after the wait, because the lambda can only report whether
        // it showed.
        assertTrue("no date picker", Session.await(() -> Taps.shown(survey, DatePickerDialog.class) != null));
        DatePickerDialog picker = Taps.shown(survey, DatePickerDialog.class);
        // The picker builds its month pages after it shows, so the visible page is waited for.
        assertTrue("no month shown", Session.await(() -> monthShown(picker.getView()) != null));
        MonthView month = monthShown(picker.getView());
        found:
        for (int y = 0; y < month.getHeight(); y += 4) {
            for (int x = 0; x < month.getWidth(); x += 4) {
                if (month.getDayFromLocation(x, y) != day) continue;
                long t = SystemClock.uptimeMillis();
                // A down and an up at the same point, 80 ms apart, make a single tap on that day
                // cell.
                month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                month.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
                break found;
            }
        }
        // The picked day is only applied once OK is tapped, and the dialog closing confirms it was
        // accepted.
        Taps.tap(picker.getView(), "OK");
        assertTrue(Session.await(() -> Taps.shown(survey, DatePickerDialog.class) == null));
        // getMonth is zero-based, hence the +1; for example month index 2 and day 5 give "-03-05"
        // after the year.
        return String.format("%d-%02d-%02d", month.getYear(), month.getMonth() + 1, day);
    }

    /** The month that the picker's pages show (more than half of it: a page may be a few pixels wider than the dialog). */
    static MonthView monthShown(View v) {
        Rect r = new Rect();
        // getLocalVisibleRect returns false for a page scrolled fully out of view. The half test
        // lets a page that is a few pixels wider than the dialog pass: in a 720 px page, 361
        // visible pixels pass and 360 fail.
        if (v instanceof MonthView && v.isShown() && v.getLocalVisibleRect(r) && r.width() * 2 > v.getWidth()) return (MonthView) v;
        // The search is depth-first and returns the first match in child order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            MonthView m = monthShown(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }

    @Test
    public void everyPageAnsweredReachesStandIn() throws Exception {
        // The storage permissions are granted before the survey opens so that the upload page's
        // media picker can read the gallery photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String photo = MediaPickerTest.photo("week.png"); // in the phone's gallery
        SurveyActivity survey = openSurvey();
        DropdownQuestionFragment week = Taps.page(survey, DropdownQuestionFragment.class); // "How was your week?", required
        Taps.pick(week, "4");
        Session.tap(week.btnNext);
        DropdownQuestionFragment need = Taps.page(survey, DropdownQuestionFragment.class); // "I have what I need to do my job", required
        Taps.pick(need, "Agree");
        Session.tap(need.btnNext);
        TextAnswerFragment well = Taps.page(survey, TextAnswerFragment.class); // "What went well?"
        well.etAnswerInput.getEditText().setText("  The new rota  ");
        Session.tap(well.btnNext);
        // Each inner array is one multi-choice page, and all its picks are tapped before Next.
        for (String[] picks : new String[][]{{"Gym", "Bike scheme"}, {"Evenings"}}) { // perks, shifts: several on one page
            SelectableQuestionFragment page = Taps.page(survey, SelectableQuestionFragment.class);
            for (String pick : picks) Taps.tap(page.answerList, pick);
            Session.tap(page.btnNext);
        }
        TextAnswerFragment started = Taps.page(survey, TextAnswerFragment.class); // "When did you start?"
        started.etAnswerInput.getEditText().setText("March 2021");
        Session.tap(started.btnNext);
        SliderQuestionFragment menu = Taps.page(survey, SliderQuestionFragment.class); // "Rate the new menu", 1 to 5
        View bar = menu.slider.getFluidSlider();
        long t = SystemClock.uptimeMillis();
        // The press starts one pixel inside the bar's left edge and, with no moves between, lifts
        // one pixel inside its right edge. held(8) expects "5", the top of the 1-to-5 range.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, bar.getHeight() / 2f, 0)); // pressed at its start
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, bar.getWidth() - 1, bar.getHeight() / 2f, 0)); // let go at its end
        Session.tap(menu.btnNext);
        SelectableQuestionFragment busy = Taps.page(survey, SelectableQuestionFragment.class); // "How busy was the store?", one
        Taps.tap(busy.answerList, "Packed");
        Session.tap(busy.btnNext);
        TextAnswerFragment call = Taps.page(survey, TextAnswerFragment.class); // "Best time to call you?"
        call.etAnswerInput.getEditText().setText("After six");
        Session.tap(call.btnNext);
        DateTimeQuestionFragment off = Taps.page(survey, DateTimeQuestionFragment.class); // "When is your next day off?"
        // Tapping the date field opens the picker instead of a keyboard.
        Session.tap(off.etDate);
        String dayOff = pickDay(survey, 15);
        // The field shows the date with slashes, while held(16) expects the dashed form that
        // pickDay returns.
        assertEquals(dayOff.replace('-', '/'), off.etDate.getText().toString());
        Session.tap(off.btnNext);
        UploadAnswerFragment shot = Taps.page(survey, UploadAnswerFragment.class); // "Share a photo from your week"
        Session.tap(shot.mediaView.rlTapToAdd);
        AlbumActivity album = MediaPickerTest.album();
        MediaPickerTest.pick(album, photo);
        MediaPickerTest.done(album);
        // The photo counts as shown only once it is laid out with a height, not just attached.
        assertTrue("picked photo not shown", Session.await(() -> shot.mediaView.ivQueImage.isShown() && shot.mediaView.ivQueImage.getHeight() > 0));
        Session.tap(shot.btnNext);
        PickQuestionFragment helper = Taps.page(survey, PickQuestionFragment.class); // "Who helped you most this week?"
        Taps.pickUser(survey, helper, "Ca", "Cara Cole");
        Session.tap(helper.btnNext);
        PickQuestionFragment where = Taps.page(survey, PickQuestionFragment.class); // "Where did you work most?"
        // The done button is passed as a function because the location screen names it doneButton
        // and the department screen names it btnDone.
        Taps.pickWith(survey, where, SearchLocationListActivity.class, p -> ((SearchLocationListActivity) p).fragment.doneButton, "Depot");
        Session.tap(where.btnNext);
        PickQuestionFragment dept = Taps.page(survey, PickQuestionFragment.class); // "Which department would you like to learn about?"
        Taps.pickWith(survey, dept, SearchDepartmentListActivity.class, p -> ((SearchDepartmentListActivity) p).fragment.btnDone, "Main Street store");
        Session.tap(dept.btnNext);
        SignatureFragment sign = Taps.page(survey, SignatureFragment.class); // "Sign to confirm these answers are your own"
        Session.tap(sign.btnClickToSign);
        // Robolectric only records the started intent, so the pad is built from that intent, and
        // the same intent is used later to hand back the result.
        Intent padStarted = Taps.started(survey, SignatureActivity.class);
        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class, padStarted).setup().get();
        t = SystemClock.uptimeMillis();
        // The stroke is one down, eight moves and one up. x runs from 65 at i = 1 to 240 at i = 8,
        // and y steps 50, 60, 40 with i % 3, so the pad receives a drawn line rather than a single
        // dot.
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 1; i <= 8; i++) pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 40 + 25 * i, 40 + 10 * (i % 3), 0));
        pad.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 240, 60, 0));
        Session.tap(pad.btnSubmit);
        assertTrue("signature not uploaded", Session.await(pad::isFinishing));
        // The pad's result code and data are delivered to the survey by hand, as the system would
        // on return, so the signature page can show the picture.
        shadowOf(survey).receiveResult(padStarted, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        assertTrue(sign.ivClose.isShown()); // the signature shows, with its clear button
        Session.tap(sign.btnNext);
        YesNoFragment recommend = Taps.page(survey, YesNoFragment.class); // "Would you recommend Acme as a place to work?"
        // segmented2 holds the Yes and No choices; the tap goes to the shown view whose text is
        // "Yes".
        Session.tap(Taps.showing(recommend.segmented2, "Yes"));
        Session.tap(recommend.btnNext); // Submit on the last page
        assertTrue("survey not submitted", Session.await(survey::isFinishing));

        assertEquals(1, Session.get(standIn.backend, "forms/301/submissions").getAsJsonArray().size());
        assertEquals(List.of("Agree"), held(3));
        assertEquals(List.of("The new rota"), held(4));
        assertEquals(List.of("Gym", "Bike scheme"), held(5));
        assertEquals(List.of("Evenings"), held(6));
        assertEquals(List.of("March 2021"), held(7));
        assertEquals(List.of("5"), held(8));
        assertEquals(List.of("Packed"), held(9));
        assertEquals(List.of("After six"), held(10));
        assertEquals(List.of("Cara Cole"), held(11));
        assertEquals(List.of("Depot"), held(12));
        assertEquals(List.of("Main Street store"), held(13));
        String signUrl = held(14).get(0); // the URL of the signature's picture, which the stand-in serves
        // The signature answer is a URL to a PNG under /files/, not the drawing itself.
        assertTrue(held(14).toString(), held(14).size() == 1 && signUrl.matches("https?://.+/files/\\d+/.+\\.png"));
        assertEquals("image/png", new URL(standIn.backend.url() + signUrl.substring(signUrl.indexOf("/files/"))).openConnection().getContentType());
        assertEquals(List.of("Yes"), held(15));
        assertEquals(List.of(dayOff), held(16));
        String shotUrl = held(17).get(0); // the URL of the photo's upload
        // The uploaded file keeps the "week" prefix of the gallery's week.png.
        assertTrue(held(17).toString(), held(17).size() == 1 && shotUrl.matches("https?://.+/files/\\d+/week.*\\.png"));
        assertEquals("image/png", new URL(standIn.backend.url() + shotUrl.substring(shotUrl.indexOf("/files/"))).openConnection().getContentType());

        SurveyThankYouActivity thanks = Taps.next(survey, SurveyThankYouActivity.class);
        Session.tap(thanks.llSummary);
        AppContentActivity summary = Taps.next(thanks, AppContentActivity.class);
        // The summary is checked only once the web view has been asked to load a URL; before that,
        // getLastLoadedUrl is null.
        assertTrue("no summary", Session.await(() -> summary.currentFragment instanceof SummaryFragment && shadowOf(((SummaryFragment) summary.currentFragment).webView).getLastLoadedUrl() != null));
        ShadowWebView web = shadowOf(((SummaryFragment) summary.currentFragment).webView);
        // The shadow web view does not fetch pages itself, so the test fetches the same URL with
        // the same extra headers the app passed.
        URLConnection page = new URL(web.getLastLoadedUrl()).openConnection(); // what the web view loads, with its headers
        web.getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        String counts = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // With one submission whose slider answer was 5, every other option counts 0.
        assertTrue(counts, counts.contains("Rate the new menu</h2><ul><li>1: 0</li><li>2: 0</li><li>3: 0</li><li>4: 0</li><li>5: 1</li></ul>")); // the slider's pick
    }

    @Test
    public void requiredQuestionLeftUnansweredIsRefused() throws Exception {
        SurveyActivity survey = openSurvey();
        DropdownQuestionFragment week = Taps.page(survey, DropdownQuestionFragment.class); // "How was your week?", required
        // Next is tapped on the first question with nothing picked.
        Session.tap(week.btnNext);
        // The intro page is item 0, so still being on item 1 shows Next did not advance.
        assertEquals(1, survey.viewPager.getCurrentItem());
        assertNotNull("no alert", Taps.showing(survey.getWindow().getDecorView(), survey.getString(app.resources2.StringResources.survey_mandatory_alert_msg)));
        assertEquals(null, week.viewModel.getQuestion().getAnswerSubmission());
        assertEquals(0, Session.get(standIn.backend, "forms/301/submissions").getAsJsonArray().size());
    }

    @Test
    public void otherTextTypedThenClearedIsNotKept() throws Exception {
        SurveyActivity survey = openSurvey();
        // Both required dropdowns are answered so that the survey can reach the perks page.
        for (String pick : new String[]{"4", "Agree"}) { // the required questions
            DropdownQuestionFragment page = Taps.page(survey, DropdownQuestionFragment.class);
            Taps.pick(page, pick);
            Session.tap(page.btnNext);
        }
        // The optional text question is skipped rather than answered.
        Session.tap(Taps.page(survey, TextAnswerFragment.class).btnSkip); // "What went well?"
        SelectableQuestionFragment perks = Taps.page(survey, SelectableQuestionFragment.class); // "Which perks do you use?", with Other
        Taps.tap(perks.answerList, "Other");
        View row = Taps.showing(perks.answerList, "Other");
        while (row.getParent() != perks.answerList) row = (View) row.getParent();
        EditText other = row.findViewById(app.resources2.ViewIds.etOtherText);
        assertTrue("no field for Other", Session.await(other::isShown));
        other.setText("Parking");
        // Typing and then clearing leaves an empty Other text; Next must be refused just as if
        // nothing had been typed.
        other.setText(""); // cleared again
        int at = survey.viewPager.getCurrentItem();
        Session.tap(perks.btnNext);
        // The page index is unchanged, so Next did not advance.
        assertEquals(at, survey.viewPager.getCurrentItem());
        assertTrue("no alert", Session.await(() -> Taps.showing(survey.getWindow().getDecorView(), survey.getString(app.resources2.StringResources.alert_specify_other_option)) != null)); // a snackbar, shown once laid out
        // No answer is kept on the perks question, including the Other choice itself.
        assertEquals(null, perks.viewModel.getQuestion().getAnswerSubmission());
    }
}
