/*
 * Handles a tap on a result card's action by dispatching on type. Types 3 and 4 build an e-mail or
 * calendar-insert intent from the result's fields, types 5 and 6 pass the product id or text to
 * the view's web search, and any other value opens the result's URI. Intent branches go through
 * startOrToast, so a missing handler app shows a toast instead of crashing.
 */
package actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import app.scanresult.ScanResultView;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.EmailResult;
import vn.ixvavex.qrcodegenerator.model.EventResult;
import vn.ixvavex.qrcodegenerator.model.ProductResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.TextResult;
import vn.ixvavex.qrcodegenerator.model.UriResult;

/**
 * Type actions of the result cards: 3 writes an e-mail, 4 adds a calendar event, 5 searches a
 * product, 6 searches a text, 7 opens a link. type fixes the class the result must have.
 */
public final class ActionListener implements View.OnClickListener {
    public final int type;
    public final ScanResultView view;
    public final ScanResult result;

    /**
     * Nothing here checks that result matches type; a mismatch only fails at the cast in onClick.
     */
    public ActionListener(ScanResultView view, int type, ScanResult result) {
        this.type = type;
        this.view = view;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        Context context = view.getContext();
        switch (type) {
            case 3: {
                // The cast throws ClassCastException when result is not an EmailResult.
                EmailResult email = (EmailResult) result;
                // A mailto: URI without an address limits SENDTO to e-mail apps, while the
                // recipients travel in the extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, email.tos);
                intent.putExtra(Intent.EXTRA_CC, email.ccs);
                intent.putExtra(Intent.EXTRA_BCC, email.bccs);
                intent.putExtra(Intent.EXTRA_SUBJECT, email.subject);
                intent.putExtra(Intent.EXTRA_TEXT, email.body);
                startOrToast(context, intent);
                return;
            }
            case 4: {
                EventResult event = (EventResult) result;
                Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
                intent.putExtra(CalendarContract.Events.TITLE, event.summary);
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start);
                // ZXing gives -1 when the event has no end.
                if (event.end >= 0) {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end);
                }
                // The all-day flag is passed whether or not an end time was set.
                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.startAllDay);
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location);
                intent.putExtra(CalendarContract.Events.DESCRIPTION, event.description);
                startOrToast(context, intent);
                return;
            }
            case 5:
                view.searchOnWeb(((ProductResult) result).productId);
                return;
            case 6:
                view.searchOnWeb(((TextResult) result).text);
                return;
            // Every type other than 3 to 6 lands here, so the result must be a UriResult.
            default: {
                UriResult uri = (UriResult) result;
                startOrToast(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri.uri)));
            }
        }
    }

    /** Starts the intent, or tells the user that no installed app can handle it. */
    private static void startOrToast(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; any other failure from startActivity
            // propagates.
            Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }
}
