/*
 * Drives ExampleGame under Robolectric from a command file, one command per line. It prints each
 * command, each answer returned by invokePlat, and each screen the activity opened. Every command
 * is followed by idling the main looper, so work posted to the UI thread, such as answers to the
 * game, runs and prints before the next line is read.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.draretro.metaads.MetaAds;
import com.draretro.metaplatform.MetaPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Runs ExampleGame under Robolectric on the command lines of the file named by -Dcommands:
 * "ads ID TEXT" and "platform CODE TEXT" call invokePlat and print what it returns;
 * "activity pause|resume|back" drive the activity; "result ok|cancel" answers the last screen
 * opened for a result; "dialog yes|no" presses a button of the dialog on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so ExampleGame.onCreate has
        // started the library before any command runs.
        ActivityController<ExampleGame> game = Robolectric.buildActivity(ExampleGame.class).setup();
        ShadowActivity activity = shadowOf(game.get());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            // A limit of 3 keeps the text whole: "ads 5 a b" splits into "ads", "5" and "a b".
            String[] words = line.trim().split(" ", 3);
            // Blank and one-word lines are skipped without being echoed; a blank line splits into
            // one empty word.
            if (words.length < 2) {
                continue;
            }
            System.out.println("> " + line);
            String text = words.length > 2 ? words[2] : "";
            if (words[0].equals("ads")) {
                // A non-numeric ID throws NumberFormatException and ends the run.
                System.out.println("  returns: " + MetaAds.invokePlat(Integer.parseInt(words[1]), text));
            } else if (words[0].equals("platform")) {
                System.out.println("  returns: " + MetaPlatform.invokePlat(Integer.parseInt(words[1]), text));
            } else if (line.equals("activity pause")) {
                game.pause();
            } else if (line.equals("activity resume")) {
                game.resume();
            } else if (line.equals("activity back")) {
                game.get().onBackPressed();
            } else if (words[0].equals("result")) {
                int code = words[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                // Answers the oldest screen started for a result that is still unanswered, with an
                // empty Intent as data.
                activity.receiveResult(activity.getNextStartedActivityForResult().intent, code, new Intent());
            } else if (words[0].equals("dialog")) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                dialog.getButton(words[1].equals("yes") ? DialogInterface.BUTTON_POSITIVE
                        : DialogInterface.BUTTON_NEGATIVE).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Each call takes one started Intent off the queue, so every screen is listed once.
            for (Intent opened; (opened = activity.getNextStartedActivity()) != null; ) {
                System.out.println("  opens: " + opened);
            }
        }
    }
}
