/*
 * Drives a graphical uninstall. main builds the object from the shared Installation, and the
 * constructor initializes the installation, builds the frame, loads the items and fills the status
 * display before returning. State is held in static fields so the background thread from
 * startUninstall, and other classes, can reach the frame, panels and item list through the static
 * getters. Any failure passed to showError shows a dialog and then ends the JVM.
 */
package com.zerog.ia.uninstaller;

import java.awt.Component;
import java.awt.Font;
import java.util.Locale;
import java.util.Vector;

import com.zerog.ia.api.pub.InstallException;
import unnamed.Installation;
import unnamed.MainPanel;
import unnamed.Messages;
import unnamed.NoVMDialog;
import unnamed.StatusDisplay;
import unnamed.UninstallException;
import unnamed.UninstallFrame;
import unnamed.UninstallStrings;

public class UnInstaller
{

    public static Installation installation = null;
    public static Vector items;
    public static StatusDisplay display;
    public static MainPanel mainPanel;
    public static UninstallFrame frame;
    public static final Font plainFont = new Font("Dialog", Font.PLAIN, 12);
    public static final Font boldFont = new Font("Dialog", Font.BOLD, 12);

    /**
     * Order matters: initialize must run before buildGui, since buildGui reads the locale and
     * product info from the installation. The argument is stored into a static field, so a later
     * instance replaces it for every caller.
     */
    public UnInstaller(Installation inst)
    {
        this.installation = inst;
        initialize();
        buildGui();
    }

    public static Installation getInstallation()
    {
        return installation;
    }

    public static Vector getItems()
    {
        return items;
    }

    public static MainPanel getMainPanel()
    {
        return mainPanel;
    }

    public static void handleException(Exception exception)
    {
        showError(exception);
    }

    public static UninstallFrame getFrame()
    {
        return frame;
    }

    private void setLocale(Locale locale)
    {
        Messages.setLocale(locale);
    }

    /**
     * The frame is disposed only if buildGui got far enough to create it; the exit status is 0
     * either way.
     */
    private static void exit()
    {
        if (frame != null)
        {
            frame.dispose();
        }
        System.exit(0);
    }

    public static Installation getInstallData()
    {
        return installation;
    }

    /**
     * Copies the installation's name vector into an array sized to it, so an empty vector gives a
     * zero-length array.
     */
    public static String[] getItemNames()
    {
        Vector vItems = installation.getItemNames();
        String[] result = new String[vItems.size()];
        vItems.copyInto(result);
        return result;
    }

    public static String[] getAltItemNames()
    {
        Vector vItems = installation.getAltItemNames();
        String[] result = new String[vItems.size()];
        vItems.copyInto(result);
        return result;
    }

    private void performUninstall()
    {
        try
        {
            installation.loadItems();
        }
        catch (UninstallException ue)
        {
            showError(ue);
        }
        catch (InstallException ex)
        {
            showError(ex);
        }
    }

    private void initialize()
    {
        try
        {
            installation.initialize();
        }
        catch (UninstallException ue)
        {
            showError(ue);
        }
        catch (InstallException ex)
        {
            showError(ex);
        }
    }

    public static void main(String[] args)
    {
        new UnInstaller(Installation.getInstance());
    }

    public static void setStatus(String status)
    {
        display.setStatus(status);
    }

    public static void setProgress(int progress)
    {
        display.setProgress(progress);
    }

    private void buildGui()
    {
        setLocale(installation.getLocale());
        frame = new UninstallFrame();
        mainPanel = frame.getContentPanel().getMainPanel();
        display = mainPanel.getStatusDisplay();
        mainPanel.getInfoPanel().setInfo(getInstallData().getProductInfo());
        Component nextButton = frame.getContentPanel().getButtonPanel().getNextButton();
        // Next stays disabled while items load and is re-enabled only after performUninstall
        // returns and the status display has the item list.
        nextButton.setEnabled(false);
        frame.setFont(plainFont);
        frame.setVisible(true);
        frame.toFront();
        // Items load on the calling thread after the frame is shown, so the window appears before
        // loading finishes.
        performUninstall();
        items = getInstallData().getItems();
        mainPanel.getStatusDisplay().setItems(items);
        nextButton.setEnabled(true);
        nextButton.requestFocus();
    }

    /**
     * The dialog is shown before exit(), and exit ends the process, so callers never resume after
     * showError. frame may still be null here when the error comes from initialize, which runs
     * before buildGui.
     */
    private static void showError(Exception exception)
    {
        NoVMDialog errorbox = new NoVMDialog(frame, Messages.getString("UnInstaller.exceptionStr"), new String[]{"OK"});
        exception.printStackTrace();
        errorbox.setTitle("");
        errorbox.setVisible(true);
        exit();
    }

    public static void startUninstall()
    {
        // removes the items one by one on a background thread
        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    // Waits one second before the first item; an interruption only shortens the
                    // wait.
                    Thread.currentThread().sleep(1000L);
                }
                catch (Exception e)
                {
                }
                try
                {
                    getInstallation().beginUninstall();
                    // Each pass resets progress and status, advances the status display, then
                    // removes item i, so display order follows getItems order. The size is re-read
                    // on each pass.
                    for (int i = 0; i < getItems().size(); i++)
                    {
                        setProgress(0);
                        setStatus("");
                        getMainPanel().getStatusDisplay().nextItem();
                        getInstallation().uninstallItem(i);
                        try
                        {
                            // Pauses 0.8 seconds between items.
                            Thread.currentThread().sleep(800L);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
                catch (InstallException ex)
                {
                    handleException(ex);
                }
                catch (UninstallException ue)
                {
                    handleException(ue);
                }
                // handleException ends the process, so these steps run only after every item was
                // processed.
                getMainPanel().getActionButton().setLabel(UninstallStrings.doneEventName);
                getMainPanel().getActionButton().setEnabled(true);
                getMainPanel().getSummaryPanel().setItems(getAltItemNames());
                getMainPanel().showPanel(getMainPanel().getSummaryPanel());
                getFrame().getContentPanel().getButtonPanel().getNextButton().requestFocus();
            }
        };
        t.start();
    }
}
