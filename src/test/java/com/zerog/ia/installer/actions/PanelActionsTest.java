/*
 * Checks the panels that install actions show: find a file, enter a password, enter a serial
 * number and choose a folder. Actions whose install() waits for Next run on their own thread.
 * runInstall() returns once that thread has added its Next listener; the test then fills in the
 * panel and clicks Next on the event queue before joining the thread. Panels that check input in
 * okToContinue() show a modal NoVMDialog on refusal, and closeAlerts() closes it from a daemon
 * thread. Results are read from the shared VariableAccessImpl store, so each test uses its own
 * variable names.
 */
package com.zerog.ia.installer.actions;

import static org.junit.Assert.*;

import com.zerog.ia.api.priv.InstallPanel;
import com.zerog.ia.api.priv.InstallerAccessImpl;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.installpanels.ChooseFolderInstallPanel;
import com.zerog.ia.installer.installpanels.FindFileOrFolderPanel;
import com.zerog.ia.installer.installpanels.GetPasswordInstallPanel;
import com.zerog.ia.installer.installpanels.SerialNumberInstallPanel;
import com.zerog.ia.installer.util.SerialNumberManager;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.NoVMDialog;
import unnamed.PasswordHash;
import unnamed.VariableAccessImpl;

public class PanelActionsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every action stores its result in the one shared variable store.
     */
    static Object var(String name) {
        return VariableAccessImpl.getInstance().getVariable(name);
    }

    /** Runs the action's install() on a thread and waits until its Next listener is in place */
    static Thread runInstall(final InstallPanelAction a) throws Exception {
        // Counting the listeners before the start lets the wait spot the one install() adds, even
        // if earlier tests left theirs in place.
        final int before = InstallPanel.getNextButton().getActionListeners().length;
        // Exceptions are printed, not rethrown, so a failure shows up as a thread that does not
        // end or a variable left unset.
        Thread t = new Thread(() -> { try { a.install(); } catch (Exception e) { e.printStackTrace(); } });
        t.start();
        waitFor(() -> InstallPanel.getNextButton().getActionListeners().length > before);
        return t;
    }

    static void waitFor(java.util.function.BooleanSupplier c) throws Exception {
        // Polls every 50 ms, up to 200 times (about ten seconds), then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 200 && !c.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue("timed out", c.getAsBoolean());
    }

    /** Closes the modal alerts okToContinue shows; counts them */
    static int[] closeAlerts() {
        // The count lives in a one-element array so the lambda can change it; the thread must
        // start before okToContinue, which blocks on the modal alert until closed.
        final int[] closed = new int[1];
        Thread t = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                // Closes the first showing NoVMDialog and stops, so each call counts at most one
                // alert and each okToContinue needs its own call.
                for (Window w : Window.getWindows())
                    if (w instanceof NoVMDialog && w.isShowing()) { closed[0]++; ((NoVMDialog) w).close(); return; }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        // As a daemon, a thread still polling when no alert came cannot keep the JVM alive; it
        // gives up after about ten seconds.
        t.setDaemon(true);
        t.start();
        return closed;
    }

    static CustomCodePanelProxy proxy() {
        // The setupUI calls below get a panel proxy made with a null argument.
        return InstallerAccessImpl.createCustomCodePanelProxy(null);
    }

    @Test public void findPanelListsMatchesAndStoresTheChosenOne() throws Exception {
        File dir = tmp.newFolder("find");
        // Two of the three names match *.txt, so the list is expected to fill to exactly two.
        for (String n : new String[] {"a.txt", "b.txt", "c.log"}) new File(dir, n).createNewFile();
        FindFileOrFolder a = new FindFileOrFolder();
        a.startFolder = dir.getPath();
        a.filenamePattern = "*.txt";
        a.resultVariable = "FOUND_FILE";
        Thread t = runInstall(a);
        final FindFileOrFolderPanel p = (FindFileOrFolderPanel) a.panel;
        waitFor(() -> p.list.getItemCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList(new File(dir, "a.txt").getPath(), new File(dir, "b.txt").getPath())), new HashSet<>(Arrays.asList(p.list.getItems())));
        // Next stays disabled until an item in the list is selected.
        assertFalse(InstallPanel.getNextButton().isEnabled());
        EventQueue.invokeAndWait(() -> {
            p.list.select(1);   // as the user would: the list's item event enables Next
            p.list.dispatchEvent(new ItemEvent(p.list, ItemEvent.ITEM_STATE_CHANGED, p.list.getItem(1), ItemEvent.SELECTED));
            p.clickNextButton();
        });
        t.join(5000);
        assertFalse(t.isAlive());
        // The selected entry, not just any match, ends up in FOUND_FILE.
        assertEquals(p.list.getItem(1), var("FOUND_FILE"));
    }

    @Test public void fileSearchWithoutHitsLetsTheUserChoose() throws Exception {
        FindFileOrFolder a = new FindFileOrFolder();
        a.startFolder = tmp.newFolder("empty").getPath();
        a.filenamePattern = "*.txt";
        a.resultVariable = "CHOSEN_FILE";
        Thread t = runInstall(a);
        final FindFileOrFolderPanel p = (FindFileOrFolderPanel) a.panel;
        // With no hits the panel offers a path field instead, so the wait is for that field and
        // for Next to be enabled.
        waitFor(() -> p.zeroFileIP != null && InstallPanel.getNextButton().isEnabled());
        final File chosen = new File(tmp.getRoot(), "mine.txt");
        EventQueue.invokeAndWait(() -> {
            // The typed file is never created; the path is stored as given.
            p.zeroFileIP.pathTF.setText(chosen.getPath());
            p.clickNextButton();
        });
        t.join(5000);
        assertFalse(t.isAlive());
        assertEquals(chosen.getPath(), var("CHOSEN_FILE"));
    }

    @Test public void passwordPanelAcceptsTheRightPasswordOnly() throws Exception {
        GetPassword a = new GetPassword();
        // The store holds digests, not passwords; s3cret's is the second, and PWD_INDEX is
        // expected to be 2 for it, so the index counts from 1.
        a.passwordsList.addElement(new PasswordHash("other").digest());
        a.passwordsList.addElement(new PasswordHash("s3cret").digest());
        a.passwordEntered = "PWD";
        a.matchingPasswordInd = "PWD_INDEX";
        // The panel is built and set up directly, without install(), since okToContinue() does all
        // the checking here.
        GetPasswordInstallPanel p = (GetPasswordInstallPanel) a.createPanel();
        p.setupUI(proxy());

        p.passwordTF.setText("wrong");
        int[] alerts = closeAlerts();
        // A wrong password is refused with exactly one alert and leaves PWD unset.
        assertFalse(p.okToContinue());
        assertEquals(1, alerts[0]);
        assertNull(var("PWD"));

        p.passwordTF.setText("s3cret");
        assertTrue(p.okToContinue());
        assertEquals("s3cret", var("PWD"));
        assertEquals(Integer.valueOf(2), var("PWD_INDEX"));
    }

    /** The settings the serial action stores, encoded the way SerialNumberManager decodes them */
    static SetSerialNumber serialAction(String tag) {
        SerialNumberManager m = new SerialNumberManager();
        SetSerialNumber a = new SetSerialNumber();
        // The seed string is encoded with a key stream from a fixed seed; the other fields use a
        // stream seeded with 4711, the seed itself.
        m.setSeed(679834);
        a.seedStr = shift(m, "4711", 3, 8);
        m.setSeed(4711);
        a.noOfProductsStr = digits(m, "2", 10);
        a.staticStringStr = shift(m, "ABCDE", 5, 15);
        a.noOfDigitsStr = digits(m, "4", 5);
        a.prefix = true;
        a.serialNumberEntered = "SERIAL" + tag;
        a.matchingProduct = "MATCHING" + tag;
        return a;
    }

    static String shift(SerialNumberManager m, String s, int lo, int hi) {
        StringBuilder b = new StringBuilder();
        // Adds a key from nextKey(lo, hi) to each character; for example '4' with a key of 5
        // becomes '9'.
        for (char c : s.toCharArray()) b.append((char) (c + m.nextKey(lo, hi)));
        return b.toString();
    }

    static String digits(SerialNumberManager m, String s, int range) {
        StringBuilder b = new StringBuilder();
        // Shifts each digit by a key and wraps modulo 10 so it stays a digit; for example '4' with
        // a key of 8 gives (4 + 8) % 10 = 2, so '2'.
        for (char c : s.toCharArray()) b.append((char) ('0' + (c - '0' + m.nextKey(0, range - 1)) % 10));
        return b.toString();
    }

    @Test public void serialPanelRefusesAWrongSerial() throws Exception {
        SerialNumberInstallPanel p = (SerialNumberInstallPanel) serialAction("_R").createPanel();
        p.setupUI(proxy());
        // The right static string with four digits, a different static string, and too few digits
        // are each refused with one alert.
        for (String wrong : new String[] {"ABCDE-1234", "ZZZZZ-1234", "ABCDE-12"}) {
            p.serialNumberTF.setText(wrong);
            int[] alerts = closeAlerts();
            assertFalse(wrong, p.okToContinue());
            assertEquals(1, alerts[0]);
        }
        // A refusal stores neither the serial nor the matching product.
        assertNull(var("SERIAL_R"));
        assertNull(var("MATCHING_R"));
    }

    @Test public void serialPanelTakesBlankInputOnlyWhenAllowed() throws Exception {
        SetSerialNumber a = serialAction("_B");
        SerialNumberInstallPanel p = (SerialNumberInstallPanel) a.createPanel();
        p.setupUI(proxy());
        p.serialNumberTF.setText("");
        int[] alerts = closeAlerts();
        assertFalse(p.okToContinue());
        assertEquals(1, alerts[0]);

        // The flag is read when okToContinue() runs, so setting it on the action changes the panel
        // already built.
        a.allowBlankInput = true;
        assertTrue(p.okToContinue());
        // Accepted blank input stores an empty serial, product 0 as the match, and TRUE under
        // Product_0.
        assertEquals("", var("SERIAL_B"));
        assertEquals("0", var("MATCHING_B"));
        assertEquals(Boolean.TRUE, var("Product_0"));
    }

    @Test public void chooseFolderStoresTheFolderInTheField() throws Exception {
        File chosen = tmp.newFolder("chosen");
        ChooseFolder a = new ChooseFolder();
        a.setDefaultPath(tmp.getRoot().getPath());
        a.setSelectedFolder("CHOSEN_FOLDER");
        Thread t = runInstall(a);
        final ChooseFolderInstallPanel p = (ChooseFolderInstallPanel) a.panel;
        // install() has already put the default path into the field by the time runInstall
        // returns.
        assertEquals(tmp.getRoot().getPath(), p.pathTF.getText());
        EventQueue.invokeAndWait(() -> {
            p.pathTF.setText(chosen.getPath());
            p.clickNextButton();
        });
        t.join(5000);
        assertFalse(t.isAlive());
        // The typed folder, not the default path, is what lands in CHOSEN_FOLDER.
        assertEquals(chosen.getPath(), var("CHOSEN_FOLDER"));
    }
}
