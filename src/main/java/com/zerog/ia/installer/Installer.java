/*
 * Holds the root of an installer's piece tree and runs it both while it is edited and while it
 * installs. addVisualChild sorts pieces into five vectors (install sets, bundles, actions, steps,
 * billboards). Their concatenation in that order is the index space of getIndexOfVisualChild and
 * getVisualChildAt, and the rule-filtered getters decide what install() actually installs. The
 * constructor picks a runtime mode from Beans.isDesignTime, then sets up native libraries,
 * variables and finally the vectors; install() installs every visual child, retries deferred
 * pieces in passes and fires start and end events. Static state is shared by all instances: the
 * variable access, temp directories, the edition letter, the plugin mask and a nibble-swapped
 * authorization record that checkAuthorization reads and prepareInstaller acts on.
 */
package com.zerog.ia.installer;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.zerog.ia.api.priv.VariableAccess;
import com.zerog.ia.installer.actions.CopyDirectory;
import com.zerog.ia.installer.actions.CopyFile;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;
import com.zerog.ia.installer.steps.ChooseInstallSet;
import com.zerog.ia.installer.steps.ChooseJavaVM;
import com.zerog.ia.installer.steps.ImportantNote;
import com.zerog.ia.installer.steps.InstallComplete;
import com.zerog.ia.installer.steps.InstallDir;
import com.zerog.ia.installer.steps.InstallProgress;
import com.zerog.ia.installer.steps.Intro;
import com.zerog.ia.installer.steps.LicenseAgr;
import com.zerog.ia.installer.steps.ShortcutLoc;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.InstallInfoManager;
import com.zerog.ia.installer.util.MacFileTyper;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ia.platform.Sys;
import com.zerog.ia.platform.SysJD;

import java.awt.Frame;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.CustomCodeWriter;
import unnamed.InstallStartEvent;
import unnamed.ImageManager;
import unnamed.Messages;
import unnamed.BitUtil;
import unnamed.NoVMDialog;
import unnamed.VMFile;
import unnamed.VariableAccessImpl;
import unnamed.ComponentRegistry;
import unnamed.ResourceLocator;
import unnamed.InstallerUtil;
import unnamed.EditionChecker;
import unnamed.KeyException;
import com.zerog.util.nativelib.macos.MacFile;
import unnamed.UnixSupport;
import unnamed.TargetEvent;
import unnamed.Addressable;
import unnamed.Titled;
import unnamed.Configurable;
import unnamed.ListenerSource;
import unnamed.InstallAction;
import unnamed.ArchiveFile;
import unnamed.LocaleRegistry;
import unnamed.WindowSetup;
import unnamed.DebugFlags;

/**
* The Installer is the main container of an installer. It provides storage facilities and other
* services common to all installers.
*/
public class Installer extends InstallPiece implements Installable, Addressable, Titled, Configurable {

    /**
     * Set to a fixed value by the static block at class load rather than following the clock;
     * getDateString formats whatever it holds.
     */
    public static Calendar calendar;
    public static final String defaultTag = null;
    /**
     * Edition letter. featureIsEnabled, rankEdition and the two edition-string methods recognize
     * 'c', 's', 'x' and 'l'. Any other letter ranks as 15 but enables no feature, and the string
     * methods report it as incorrect. The static block sets 'c', and getKeyInfo may replace it
     * with the letter read from a key.
     */
    public static char edition;

    public static transient String doneEventName;

    /**
     * Turned on by loadNativeLibraries once the Win32 library loads; setTestMode mirrors every
     * change into DebugFlags so both copies agree.
     */
    public static boolean testMode;

    public static boolean macNativeLoaded;
    /**
     * Created in initCommon. Every default step built by createDefaultTree receives it, and
     * prepareFirstStep hands it the head of the step chain.
     */
    public transient StepMaster stepMaster;

    public transient InstallAction chosenVM;

    /**
     * True from the start of install() until its successful end; it stays true when
     * evalInstallRules fails, because that branch skips the reset.
     */
    public transient boolean installing = false;
    public transient boolean editionReady = false;

    public transient ExternalPropertyLoader externalPropertyLoader;

    /**
     * Shared variable store. Only initVariables assigns it, and only under runtime mode 56234. In
     * mode 1541 it keeps whatever value it already had, possibly null, which is why setProductName
     * checks it before use.
     */
    public static transient VariableAccessImpl variableAccess;
    public transient ResourceLocator resourceLocator;
    public transient Object propertyChangeManager;
    /**
     * Both directories are cached in these statics after the first classpath scan.
     * getResourceDirectory caches even a fallback that does not exist; getInstallerDataDirectory
     * caches only a real match and leaves null otherwise.
     */
    public static transient File resourceDirectory;
    public static transient File installerDataDirectory;
    public boolean allowCustomizeInstallSets;
    public transient boolean showSplash;
    public transient int updateCount;
    public transient boolean verified;
    public transient boolean installFinished;
    /**
     * Raised by addVisualChild and removeVisualChild, and cleared by getVisualChildrenVector when
     * it rebuilds the combined child list.
     */
    public transient boolean childrenDirty;
    /**
     * Opened lazily by getZipFile and closed in finalize; it stays null until the first call.
     */
    public transient ArchiveFile zipFile;
    /**
     * The five child vectors are created in initCommon and filled by addVisualChild. Their
     * concatenated order (sets, bundles, actions, steps, billboards) is the flat index order used
     * by getIndexOfVisualChild, getVisualChildAt and getVisualChildrenVector.
     */
    public transient Vector installSets;
    public transient Vector installBundles;
    public transient Vector actions;
    public transient Vector steps;
    public transient Vector billboards;
    /**
     * These three lists hold pieces outside the visual tree. setPieceInstallers,
     * load/saveAllExternalProperties, updatePieceSelf, zipTo and zipCustomCode walk all three, in
     * the order startup, pre-install, post-install.
     */
    public Vector startupActions;
    public Vector preInstallActions;
    public Vector postInstallActions;
    public boolean showIntro;
    public boolean showInstallComplete;
    /**
     * -1 means not yet computed; getInstallSize fills it once and returns the cached value
     * afterwards.
     */
    public transient long cachedSize;

    /**
     * Caps the number of retry passes in install(); the static block sets 8, so
     * deferredInstallables gets 9 slots.
     */
    public static int MAX_RETRIES;
    /**
     * One vector per install pass, indexed by currentPass. deferInstallable appends to the current
     * slot, and the retry loop in install() reads the previous slot while filling the next.
     */
    public transient Vector[] deferredInstallables;
    public transient int currentPass;

    public transient boolean installerLocked;
    public transient boolean inDesignTime;

    public transient File installerFile;

    public transient InstallSet installSet;
    public transient Thread installerThread;

    public transient InstallSet defaultInstallSet;

    /**
     * install() acts on two values: 1 copies the bundled JRE through installBundledJRE, and 4 only
     * marks the VM as installed. The constructor default of 2 triggers neither.
     */
    public transient int bundledJREInstall;
    public transient boolean uninstallJRE;
    /**
     * Magic folder id for the JRE. The default 155 is the id getInstallDir resolves, and
     * getJREPath treats 155 specially by using an empty folder prefix, which yields a relative
     * path.
     */
    public transient int jreInstallDirectory;
    public transient String jreDirectoryName;
    /**
     * Prevents a second JRE copy. copyBundledVM and installWindowsRuntime set it before copying,
     * so a later call skips even when the first copy failed part way.
     */
    public transient boolean vmInstalled;
    /**
     * A counter rather than a flag: setHaveConsoleLaunchers moves it up or down, and
     * getHaveConsoleLaunchers reports whether it is above zero.
     */
    public transient int consoleLaunchers;

    /**
     * Stored in the nibble-swapped form that bytesToString reverses. The static block decodes it
     * into licenseID, which getKeyInfo may later replace with the result of a reflective call.
     */
    public static byte[] licenseIDBytes;
    public static transient String licenseID;

    /**
     * Points at the most recently constructed Installer; initCommon assigns it on every
     * construction.
     */
    public static transient Installer installerInstance;

    public final static transient byte[] spareBytes;

    /**
     * Nine bytes that generateAuthorization copies into bytes 8 to 16 of a record when its key
     * lookup succeeds, and that checkAuthorization compares against those same bytes.
     */
    public final static transient byte[] authorizationMarkerBytes;

    public static transient boolean authorizedFlag;

    /**
     * Write-once record set through setAuthorization. Once the nibble swap is undone, its layout
     * is the one generateAuthorization builds: 0-7 timestamp, 8-16 marker, 17-32 license ID, 33
     * day count, 34-37 descendant count, 38 edition letter, 39-42 plugin mask.
     */
    public static byte[] authorizationBytes;

    /**
     * Edition letter read from the end of a key string in getKeyInfo. It becomes the active
     * edition only when the edition file named there exists.
     */
    public static char editionCharacter;
    public boolean inStartup;

    /**
     * Plugin bits. pluginIsAvailable compares the bits above bit 19 of a feature number against
     * this mask. At install time checkAuthorization fills it from record bytes 39 to 42; while
     * designing, getKeyInfo increments it.
     */
    public static int pluginMask;

    public static transient String scriptBuildInfo;
    /**
     * Head of the doubly linked step chain that addVisualChild builds; prepareFirstStep passes it
     * to the step master.
     */
    public transient Step firstStep;
    public transient Frame parentFrame;
    public Vector classpath;
    public BindingWin32 installerIcon;

    public static String defaultSplashPath;
    public static String defaultSplashName;
    public String userSplashPath;
    public String userSplashName;
    public boolean mungeNamesSolaris;
    public String productName;
    public boolean displayProductName;
    public String installerWindowName;
    public String installerName;
    public MakeExecutable wizardMakeExecutable;

    public CreateShortcut wizardShortcut;
    public boolean wantUnInstaller;
    public boolean wantCdRom;
    public boolean wantWeb;
    public boolean wantSolaris;
    public boolean wantLinux;
    public boolean wantWindows;
    public boolean wantMacOS;
    public boolean wantUnixNoVM;
    public boolean wantWindowsNoVM;
    public boolean wantMacOSNoVM;
    public boolean wantOS2NoVM;
    public boolean wantPureJava;
    public transient boolean ready;
    /**
     * Holds three octal digits whenever it was set through setUnixUmask, which normalizes the
     * text.
     */
    public String unixUmask;
    public boolean logMsvcrtPath;
    public Vector localesToBuild;
    public String rulesFailedMessage;
    /**
     * Set once in the constructor: 1541 when Beans.isDesignTime() held, otherwise 56234.
     * isInstallTime tests 56234; rule filtering, property-change forwarding and the init branches
     * test 1541.
     */
    public transient int runtimeMode;
    /**
     * 10 after construction, 40 while install() runs, and 60 after a successful install.
     */
    public transient int progressPercent;
    /**
     * Stored index of the default install set. It is used only until defaultInstallSet is
     * resolved; after that getDefaultInstallSetIndex reports the set's current position instead.
     */
    public int defaultInstallSetIndex;
    /**
     * Points at install.log.temp in the working directory; setupInstallLog creates it at the start
     * of install().
     */
    public transient VMFile installLogFile;
    public transient InstallInfoManager installInfoManager;
    /**
     * Installed by installSelf after the rest of the tree; it stays null unless setUninstaller was
     * called.
     */
    public transient InstallUninstaller uninstaller;
    public transient boolean uninstallerInstalled;
    /**
     * Directories registered by createTempDir(true); deleteTempDirectories removes them when exit
     * finds a sea_loc file.
     */
    public static Vector tempDirectories;
    public static byte[] runtimeKeyInfoBytes;
    public static byte[] missingLookupKeyInfoBytes;
    public static byte[] defaultKeyInfoBytes;
    public static byte[] lookupMethodSixBytes;
    public static byte[] keyInfoPrefixBytes;
    public static byte[] lookupMethodFourBytes;
    public static byte[] keyInfoSuffixBytes;
    public static byte[] editionMismatchPrefixBytes;
    public static byte[] editionMismatchMiddleBytes;
    public static byte[] editionMismatchSuffixBytes;
    public static byte[] editionFileBytes;
    public static byte[] invalidEditionPrefixBytes;
    public static byte[] invalidEditionSuffixBytes;
    /**
     * Cache for getKeyInfo. Null means either never computed or the last design-time attempt ended
     * in an exception, so the next call tries again.
     */
    public static String keyInfo;
    public static byte[] lookupMethodFiveBytes;
    public static byte[] invalidKeyMessageBytes;
    /**
     * Decoded at class load from 32 source bytes, so a 5-bit value from 0 to 31 indexes it
     * directly.
     */
    public static final String base32Alphabet;
    public static byte[] base32SourceBytes;
    public static byte[] unusedBytes1;
    public static byte[] unusedBytes2;
    public static byte[] unusedBytes3;
    public static byte[] unusedBytes4;
    public static Vector pluginStrings;
    public static byte[] pluginPrefixBytes;
    public static byte[] noPluginBytes;
    public static byte[] lookupClassBytes;
    public static byte[] defaultAuthBytes;
    public static byte[] lookupMethodBytes;
    public static byte[] lookupMethodTwoBytes;
    public static byte[] lookupMethodThreeBytes;
    public static byte[] unusedBytes;
    public static byte[] editionRankMessageBytes;
    /**
     * -1 until prepareInstaller runs the check; then 0, 1 or 2 as returned by checkAuthorization.
     */
    public int authorizationStatus;
    public static byte[] invalidLicensePrefixBytes;
    public static byte[] registeredPrefixBytes;
    public static byte[] unauthorizedMessageBytes;
    public static byte[] provisionalMessageBytes;
    public static byte[] provisionalMessageBytesLite;
    public static byte[] unusedBytes5;
    public static Class class$java$lang$String;

    /**
     * Field defaults are set first, then initInstaller runs, then progressPercent is overwritten.
     * Because the child vectors are created only at the end of initInstaller, no child can be
     * added before the constructor returns.
     */
    public Installer() {
        this.showSplash = true;
        this.updateCount = 0;
        this.childrenDirty = false;
        this.showIntro = true;
        this.showInstallComplete = true;
        this.cachedSize = -1L;
        this.inDesignTime = false;
        this.bundledJREInstall = 2;
        this.uninstallJRE = true;
        this.jreInstallDirectory = 155;
        this.jreDirectoryName = "jre";
        this.vmInstalled = false;
        this.consoleLaunchers = 0;
        this.inStartup = false;
        this.classpath = new Vector();
        this.mungeNamesSolaris = true;
        this.wantUnInstaller = true;
        this.wantCdRom = false;
        this.wantWeb = true;
        // featureIsEnabled reads the static edition, which the static block has already set. With
        // 'c', 's' or 'x', 4096 passes (for 'x', 0x7F5C0 contains the 0x1000 bit). With 'l' or an
        // unknown letter it fails, so the Solaris, Windows and Mac flags start false.
        this.wantSolaris = featureIsEnabled(4096);
        this.wantLinux = true;
        this.wantWindows = featureIsEnabled(4096);
        this.wantMacOS = featureIsEnabled(4096);
        this.wantUnixNoVM = true;
        this.wantWindowsNoVM = true;
        this.wantMacOSNoVM = true;
        this.wantOS2NoVM = false;
        this.wantPureJava = true;
        this.ready = false;
        this.logMsvcrtPath = true;
        this.installInfoManager = null;
        this.uninstaller = null;
        this.uninstallerInstalled = false;
        this.authorizationStatus = -1;
        // The runtime mode is chosen once here, and every later branch on 1541 or 56234 follows
        // this choice.
        if (Beans.isDesignTime()) {
            this.runtimeMode = 1541;
        } else {
            this.runtimeMode = 56234;
        }
        // Runs native loading and variable setup, then the branch for the runtime mode, then
        // initCommon, which creates the vectors and the step master.
        this.initInstaller();
        this.progressPercent = 10;
    }

    /**
     * Rule listeners go to the superclass. Otherwise the installer adds the listener to itself
     * only when clazz is exactly its own class, then forwards to one child group picked by type.
     * Any type other than InstallSet, InstallBundle or Step falls through to the action children,
     * and every group is already filtered by rules.
     */
    public void addListenerToPiecesOfType(final Class clazz, final EventListener eventListener) throws ListenerUnknownException {
        if (clazz.equals(Rule.class)) {
            super.addListenerToPiecesOfType(clazz, eventListener);
        } else {
            if (this.getClass().equals(clazz)) {
                this.addListener(eventListener);
            }
            Enumeration enumeration;
            if (clazz.equals(InstallSet.class)) {
                enumeration = this.getInstallSetChildren();
            } else if (clazz.equals(InstallBundle.class)) {
                enumeration = this.getInstallBundles();
            } else if (clazz.equals(Step.class)) {
                enumeration = this.getStepChildren();
            } else {
                enumeration = this.getActionChildren();
            }
            if (enumeration != null) {
                while (enumeration.hasMoreElements()) {
                    try {
                        ((ListenerSource)enumeration.nextElement()).addListenerToPiecesOfType(clazz, eventListener);
                    } catch (ListenerUnknownException ex) {
                        // A child that rejects the listener type is reported and skipped, so the
                        // remaining children still receive the listener.
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sorts the piece into one vector by its type, testing Action first, so a piece matching
     * several types lands in the first matching vector. Steps are also linked into a chain. An
     * unmatched type is reported but still gets this installer as its visual parent.
     */
    public void addVisualChild(final InstallPiece installPiece) {
        this.childrenDirty = true;
        if (installPiece instanceof Action) {
            this.actions.addElement(installPiece);
        } else if (installPiece instanceof InstallBundle) {
            this.installBundles.addElement(installPiece);
        } else if (installPiece instanceof InstallSet) {
            this.installSets.addElement(installPiece);
        } else if (installPiece instanceof Step) {
            this.steps.addElement(installPiece);
            installPiece.setVisualParent(this);
            final Step newStep = (Step)installPiece;
            // The first step becomes the chain head. A later step is linked to the one added just
            // before it; adding a third step sets steps[1].next to the new step and the new step's
            // previous to steps[1].
            if (this.steps.size() == 1) {
                this.firstStep = newStep;
            } else {
                final Step previousStep = (Step)this.steps.elementAt(this.steps.size() - 2);
                previousStep.setNextStep(newStep);
                newStep.setPreviousStep(previousStep);
            }
        } else if (installPiece instanceof Billboard) {
            this.billboards.addElement(installPiece);
        } else {
            System.err.println(installPiece.getClass().getName() + " can't be added to the Installer");
        }
        // Runs for every branch, including the rejected-type one, so every piece passed in ends
        // with this installer as its visual parent.
        installPiece.setVisualParent(this);
    }

    /**
     * Removes every directory registered by createTempDir(true). Directories created with
     * register=false, such as the one cleanupOnExit uses, are not in the list.
     */
    private static void deleteTempDirectories() {
        final Enumeration elements = Installer.tempDirectories.elements();
        while (elements.hasMoreElements()) {
            Delete.deleteDirectory((File)elements.nextElement());
        }
    }

    /**
     * Checks the bundled-JRE source resolved by getBundledJREResourcePath. A chosen VM (null path)
     * or any exception during path building reports false rather than failing.
     */
    public boolean isBundledJREPresent() {
        try {
            final String bundledJREResourcePath = this.getBundledJREResourcePath();
            if (bundledJREResourcePath != null) {
                return new File(bundledJREResourcePath).exists();
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns 0 when the authorization is rejected, 1 when it is only accepted within its time window,
     * and 2 when it is fully accepted.
     */
    public final int checkAuthorization() {
        try {
            // Undoes the nibble swap that generateAuthorization applied, giving the plain record
            // layout described on authorizationBytes.
            final byte[] array = new byte[authorizationBytes.length];
            for (int i = 0; i < authorizationBytes.length; ++i) {
                array[i] = (byte)((authorizationBytes[i] & 0xF0) | (authorizationBytes[authorizationBytes.length - 1 - i] & 0xF));
            }
            // The 16 license-ID characters sit at offset 17; a record whose ID fails
            // isValidLicenseID is rejected at once with status 0.
            final byte[] array2 = new byte[16];
            System.arraycopy(array, 17, array2, 0, 16);
            if (!isValidLicenseID(new String(array2))) {
                return this.authorizationStatus = 0;
            }
            boolean b = false;
            // Any byte of the 9-byte marker that differs at offsets 8 to 16 drops the result from
            // full acceptance to the time-window check.
            for (int j = 0; j < Installer.authorizationMarkerBytes.length; ++j) {
                if (array[8 + j] != Installer.authorizationMarkerBytes[j]) {
                    b = true;
                }
            }
            // The edition, descendant-count and plugin fields are read only when the record is
            // longer than 34 bytes.
            if (array.length > 34) {
                // When the record names an edition ranking above the running one and carries the
                // built-in license ID, every rule-filtered action child is removed, a dialog is
                // shown, and the result drops to the time-window check.
                if (rankEdition((char)array[38]) > rankEdition() && getLicenseIDFromAuthorization().equals(bytesToString(Installer.licenseIDBytes))) {
                    final Enumeration actionChildren = this.getActionChildren();
                    while (actionChildren.hasMoreElements()) {
                        this.removeVisualChild((InstallPiece)actionChildren.nextElement());
                    }
                    new NoVMDialog(null, bytesToString(Installer.editionRankMessageBytes)).show();
                    b = true;
                }
                // Bytes 34 to 37 hold a big-endian count; bytes 0, 0, 1, 44 give 256 + 44 = 300.
                final int n = (array[37] & 0xFF) + ((array[36] & 0xFF) << 8) + ((array[35] & 0xFF) << 16) + ((array[34] & 0xFF) << 24);
                final int countVisualDescendance = this.countVisualDescendance();
                final int abs = Math.abs(countVisualDescendance - n);
                // abs / n is integer division, so the test trips only once the difference reaches
                // n. With n = 100, a count of 150 gives 0 and passes, while 200 gives 1 and trips.
                // A zero on either side skips the test.
                if (n != 0 && countVisualDescendance != 0 && abs / n > 0.1) {
                    b = true;
                }
                // Only outside design time does the record set the plugin mask, from big-endian
                // bytes 39 to 42.
                if (array.length > 39 && !Beans.isDesignTime()) {
                    Installer.pluginMask = (array[42] & 0xFF) + ((array[41] & 0xFF) << 8) + ((array[40] & 0xFF) << 16) + ((array[39] & 0xFF) << 24);
                }
            }
            // Any nonzero day count also moves the result off full acceptance, so only a record
            // with a zero day count can reach status 2.
            if (array[33] != 0) {
                b = true;
            }
            // Status 2 needs a valid ID, a matching marker, no edition or count mismatch and a
            // zero day count.
            if (!b) {
                return this.authorizationStatus = 2;
            }
            // Reassembles bytes 0 to 7 into the big-endian millisecond timestamp written by
            // generateAuthorization.
            final long n2 = (long)(array[0] & 0xFF) << 8 | (array[1] & 0xFF);
            final long n3 = n2 << 8 | (array[2] & 0xFF);
            final long n4 = n3 << 8 | (array[3] & 0xFF);
            final long n5 = n4 << 8 | (array[4] & 0xFF);
            final long n6 = n5 << 8 | (array[5] & 0xFF);
            final long n7 = n6 << 8 | (array[6] & 0xFF);
            final long n8 = n7 << 8 | (array[7] & 0xFF);
            final long currentTimeMillis = System.currentTimeMillis();
            // With stamp T and day count 30, status stays 1 from one day before T until 30 days
            // after it. Outside that window the result is 0 only when rankEdition() exceeds 5, so
            // the 'l' edition (rank 5) always gets 1 here.
            if ((currentTimeMillis > n8 + 86400000L * array[33] || currentTimeMillis < n8 - 86400000L) && rankEdition() > 5) {
                return this.authorizationStatus = 0;
            }
            return this.authorizationStatus = 1;
        } catch (Throwable t) {
            return this.authorizationStatus = 0;
        }
    }

    /**
     * A failed rule check shows the rules-failed dialog and exits the VM, so a return from this
     * method means the rules passed.
     */
    public void verifyRules() {
        if (!this.checkRules()) {
            this.showRulesFailureAndExit();
        }
    }

    /**
     * Keeps the configured splash only when path and name point to an existing file. Otherwise
     * both fields are reset to the class defaults, and false tells the caller that the fallback
     * was applied.
     */
    public boolean checkResources() {
        boolean userSplashFound = false;
        if (this.getUserSplashPath() != null && !this.getUserSplashPath().equals("") && new VMFile(InstallerUtil.trimPath(this.getUserSplashPath()), this.getUserSplashName()).exists()) {
            userSplashFound = true;
        }
        if (!userSplashFound) {
            this.setUserSplashPath(Installer.defaultSplashPath);
            this.setUserSplashName(Installer.defaultSplashName);
        }
        return userSplashFound;
    }

    /**
     * When a ChooseInstallSet step survives rule filtering and is enabled, the user chooses and
     * nothing happens here. A missing or filtered-out step leaves enabled true as well. Only a
     * present but disabled chooser makes this method pin one set.
     */
    public void selectInstallSet() {
        final Enumeration stepChildren = this.getStepChildren();
        boolean enabled = true;
        while (stepChildren.hasMoreElements()) {
            final Step step = (Step)stepChildren.nextElement();
            if (step instanceof ChooseInstallSet) {
                enabled = step.getEnabled();
                break;
            }
        }
        if (enabled) {
            return;
        }
        // When the default set fails its rules, the first set in stored order whose rules pass
        // becomes the new default.
        if (!this.rulesPass(this.getDefaultInstallSet())) {
            final Enumeration elements = this.installSets.elements();
            boolean found = false;
            while (elements.hasMoreElements()) {
                final InstallSet installSet = (InstallSet)elements.nextElement();
                if (this.rulesPass(installSet)) {
                    this.setDefaultInstallSet(installSet);
                    found = true;
                    break;
                }
            }
            // No set passes: the rules-failed message is shown with a single OK button and the VM
            // exits with status 0.
            if (!found) {
                final String[] options = { Messages.getString("FolderSelectDialog.okStr") };
                new NoVMDialog(null, this.getRulesFailedMessage(), options).setVisible(true);
                exit(0);
            }
        }
        // Adds DoNotInstallRule to every set except the default; rulesPass ignores that rule type,
        // so a set disabled this way can still be picked as a default later.
        this.disableOtherInstallSets();
    }

    public static Class classForName(final String className) {
        // Backs the class$ field, which caches its lookup after first use. A missing
        // class surfaces as NoClassDefFoundError.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Always removes the registered temp directories. Mac stops there; on native Windows a copy of
     * remove.exe is started to delete the install data tree after a delay, while other platforms
     * do nothing more.
     */
    private static void cleanupOnExit() throws IOException {
        deleteTempDirectories();
        final VMFile resourceDir = new VMFile(getResourceDirectory());
        if (InstallerUtil.isMac) {
            return;
        }
        if (InstallerUtil.isWindows && !InstallerUtil.isPureJava()) {
            // The temp directory for the remover is not registered, so deleteTempDirectories
            // leaves it alone and the copied executable survives long enough to run.
            final String tempDirPath = new VMFile(createTempDir(false)).getAbsolutePath();
            final VMFile removeExe = new VMFile(resourceDir, "remove.exe");
            final VMFile removeExeCopy = new VMFile(tempDirPath, "remove.exe");
            CopyFile.copy(removeExe, removeExeCopy);
            final String parent = getInstallerDataDirectory().getParent();
            // The parent of the install data directory is split into path elements and passed in
            // reverse order; elements a, b, c become name0=c, name1=b, name2=a, followed by
            // delay=5 as the last argument.
            final String[] pathElements = new VMFile(parent).splitPath(true);
            final String[] arguments = new String[pathElements.length + 1];
            int n;
            for (n = 0; n < pathElements.length; ++n) {
                arguments[n] = "name" + n + "=" + pathElements[pathElements.length - 1 - n];
                System.err.println(String.valueOf(n) + " " + arguments[n]);
            }
            arguments[n] = "delay=5";
            System.err.println(String.valueOf(n) + " " + arguments[n]);
            Sys.startProcess(removeExeCopy, arguments, tempDirPath, false);
        }
    }

    /**
     * Requires installInfoManager to exist, which initInstallTime guarantees in runtime mode 56234
     * only.
     */
    private void flushInstallLog() {
        this.installInfoManager.flush();
    }

    /**
     * Counts only steps that survive rule filtering and report themselves enabled.
     */
    public int countEnabledSteps() {
        int n = 0;
        final Enumeration stepChildren = this.getStepChildren();
        while (stepChildren.hasMoreElements()) {
            if (((Step)stepChildren.nextElement()).getEnabled()) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Each bundle counts itself plus all its descendants; a bundle with two children that each
     * have one child counts 1 + 2 + 2 = 5.
     */
    public int countBundleNodes() {
        int n = 0;
        final Enumeration installBundles = this.getInstallBundles();
        while (installBundles.hasMoreElements()) {
            n += this.countDescendants((InstallPiece)installBundles.nextElement()) + 1;
        }
        return n;
    }

    /**
     * Uses the unfiltered vector, so sets whose rules fail are still counted.
     */
    public int countInstallSets() {
        return this.installSets.size();
    }

    /**
     * Depth-first count that excludes the starting piece; a piece that returns null children
     * counts 0.
     */
    private int countDescendants(final InstallPiece installPiece) {
        int n = 0;
        final Enumeration visualChildren = installPiece.getVisualChildren();
        if (visualChildren != null) {
            while (visualChildren.hasMoreElements()) {
                n += this.countDescendants((InstallPiece)visualChildren.nextElement()) + 1;
            }
        }
        return n;
    }

    public static File createTempDir() throws IOException {
        return createTempDir(true);
    }

    /**
     * Creates a directory named with four random digits plus ".tmp" under getTempDirectoryPath().
     * When that path is empty, new File("").getAbsolutePath() resolves to the working directory.
     * register decides whether exit cleanup deletes it.
     */
    public static File createTempDir(final boolean register) throws IOException {
        final String tempDirectoryPath = getTempDirectoryPath();
        final String absolutePath = new File(tempDirectoryPath).getAbsolutePath();
        // Example: temp path "/tmp" and digits 0427 give "/tmp/0427.tmp".
        final String path = absolutePath + File.separator + randomDigits(4) + ".tmp";
        final File dir = new File(path);
        // mkdirs also returns false when the directory already exists, and no second name is
        // tried, so a collision surfaces as IOException.
        if (!dir.mkdirs()) {
            throw new IOException("couldn't create temp dir " + path);
        }
        if (register) {
            Installer.tempDirectories.addElement(dir);
        }
        return dir;
    }

    /**
     * In runtime mode 1541 every billboard passes unchanged; otherwise only billboards whose
     * evalInstallRules holds are kept. The cast requires every element to be a Billboard.
     */
    public Enumeration filterBillboards(final Enumeration enumeration) {
        if (this.getRuntimeMode() == 1541) {
            return enumeration;
        }
        final Vector vector = new Vector();
        while (enumeration.hasMoreElements()) {
            final InstallPiece installPiece = (Billboard)enumeration.nextElement();
            if (installPiece.evalInstallRules()) {
                vector.addElement(installPiece);
            }
        }
        return vector.elements();
    }

    /**
     * Null and duplicates within the current pass are ignored; the same installable may still
     * appear again in a later pass.
     */
    public void deferInstallable(final Installable installable) {
        if (installable != null && !this.deferredInstallables[this.currentPass].contains(installable)) {
            this.deferredInstallables[this.currentPass].addElement(installable);
            System.err.println("Installer: pass " + this.currentPass + ": deferred: " + installable);
        }
    }

    /**
     * Evaluates only the installer's own rules, not those of its children.
     */
    public boolean evalInstallRules() {
        return this.checkRulesSelf();
    }

    /**
     * Returns false at the first non-null rule that fails its own check; a null rule set or an
     * empty one passes.
     */
    private boolean rulesPass(final InstallSet set) {
        final Enumeration rules = set.getRules();
        boolean passes = true;
        if (rules != null) {
            while (rules.hasMoreElements()) {
                // passes is reset for each rule, so a null entry or a DoNotInstallRule at the end
                // leaves the result true.
                passes = true;
                final Rule rule = (Rule)rules.nextElement();
                if (rule != null && !(rule instanceof DoNotInstallRule)) {
                    passes = rule.checkSelf();
                    if (!passes) {
                        return passes;
                    }
                }
            }
        }
        return passes;
    }

    /**
     * Exits with status 0 after the same cleanup as exit(int).
     */
    public static void exit() {
        exit(0);
    }

    public static void exit(final int status) {
        // Cleanup runs only when a sea_loc file is found, and any exception from it is printed
        // rather than stopping the exit.
        if (seaLocFile().exists()) {
            try {
                cleanupOnExit();
            } catch (Exception ex) {
                System.err.println("Exception cleaning up for exit in the Installer:");
                ex.printStackTrace();
            }
        }
        System.exit(status);
        // The empty loop keeps the calling thread from going on while System.exit shuts the VM
        // down.
        while (true) {
        }
    }

    /**
     * Numbers of 1048576 and above need feature 8192 and a plugin bit; smaller ones are masked by
     * edition. With 'c' or 's' any value below 1048576 passes, 'x' needs every set bit inside
     * 0x7F5C0, and 'l' accepts only 0. For example 4096 with 'x' passes because 0x7F5C0 contains
     * 0x1000.
     */
    public static boolean featureIsEnabled(final int n) {
        boolean b;
        if (n >= 1048576) {
            b = (featureIsEnabled(8192) && pluginIsAvailable(n));
        } else {
            switch (Installer.edition) {
                case 'c': {
                    b = ((n & 0xFFFFF) == n);
                    break;
                }
                case 'l': {
                    b = (0 == n);
                    break;
                }
                case 's': {
                    b = ((n & 0xFFFFF) == n);
                    break;
                }
                case 'x': {
                    b = ((n & 0x7F5C0) == n);
                    break;
                }
                default: {
                    b = false;
                    break;
                }
            }
        }
        return b;
    }

    /**
     * In runtime mode 1541 the enumeration passes through untouched, so editors see every piece.
     * Otherwise each piece's checkRules decides; the result is a fresh snapshot, not a live view
     * of the vector.
     */
    public Enumeration filterByRules(final Enumeration enumeration) {
        if (this.getRuntimeMode() == 1541) {
            return enumeration;
        }
        final Vector vector = new Vector();
        while (enumeration.hasMoreElements()) {
            final InstallPiece installPiece = (InstallPiece)enumeration.nextElement();
            if (installPiece.checkRules()) {
                vector.addElement(installPiece);
            }
        }
        return vector.elements();
    }

    /**
     * Closes the archive opened by getZipFile; a null archive or a close error is swallowed.
     */
    public void finalize() {
        try {
            this.zipFile.close();
        } catch (Exception ex) {}
    }

    /**
     * Prefers ../sea_loc, then sea_loc in the working directory. When neither exists it still
     * returns the working-directory file, so callers test exists() themselves.
     */
    public static File seaLocFile() {
        final File parentDirFile = new File("../sea_loc");
        if (parentDirFile.exists()) {
            return parentDirFile;
        }
        final File workingDirFile = new File("sea_loc");
        if (workingDirFile.exists()) {
            return workingDirFile;
        }
        return workingDirFile;
    }

    /**
     * showRulesFailureAndExit ends the VM, so the step master receives the first step only when
     * rulesPassed was true.
     */
    public void prepareFirstStep(final boolean rulesPassed) {
        if (!rulesPassed) {
            this.showRulesFailureAndExit();
        }
        this.stepMaster.setFirstStep(this.firstStep);
    }

    /**
     * Swaps the low nibble of each byte with the low nibble of its mirrored byte; applying it twice restores the input.
     */
    public static String bytesToString(final byte[] array) {
        // Example: bytes 0x12, 0x34 become 0x14, 0x32. In an odd-length array the middle byte
        // keeps its own low nibble.
        final byte[] array2 = new byte[array.length];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = (byte)((array[i] & 0xF0) | (array[array.length - 1 - i] & 0xF));
        }
        return new String(array2);
    }

    /**
     * Builds a 43-byte record with the layout that checkAuthorization reads, applies the nibble
     * swap, and returns it as Java array-literal text that setAuthorization can take back.
     */
    public final String generateAuthorization() {
        final byte[] array = new byte[43];
        final long currentTimeMillis = System.currentTimeMillis();
        // The current time is stored big-endian in bytes 0 to 7; byte 7 gets the lowest 8 bits.
        array[7] = (byte)(currentTimeMillis & 0xFFL);
        array[6] = (byte)((currentTimeMillis & 0xFF00L) >> 8);
        array[5] = (byte)((currentTimeMillis & 0xFF0000L) >> 16);
        array[4] = (byte)((currentTimeMillis & 0xFF000000L) >> 24);
        array[3] = (byte)((currentTimeMillis & 0xFF00000000L) >> 32);
        array[2] = (byte)((currentTimeMillis & 0xFF0000000000L) >> 40);
        array[1] = (byte)((currentTimeMillis & 0xFF000000000000L) >> 48);
        array[0] = (byte)((currentTimeMillis & 0xFF00000000000000L) >> 56);
        // Default day count. It survives as "3" when the lookup class is missing, because s is
        // reassigned only after the class loads.
        String s = "3";
        try {
            // Reflective calls on a class and methods whose names are decoded with bytesToString;
            // each is passed the static licenseID.
            final Class forName = Class.forName(bytesToString(Installer.lookupClassBytes));
            final Object instance = forName.newInstance();
            final String s2 = (String)forName.getMethod(bytesToString(Installer.lookupMethodBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
            final String s3 = (String)forName.getMethod(bytesToString(Installer.lookupMethodTwoBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
            try {
                s = (String)forName.getMethod(bytesToString(Installer.lookupMethodThreeBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
            } catch (Exception ex5) {
                // A failure of this one lookup alone gives "00", which Byte.parseByte turns into a
                // day count of 0.
                s = "00";
            }
            // A null first result or a second result not starting with "4" throws, so the catch
            // below writes the fallback marker instead of the normal one.
            if (s2 == null || !s3.startsWith("4")) {
                throw new SecurityException();
            }
            // The marker checkAuthorization compares against is copied in only on the success
            // path.
            System.arraycopy(Installer.authorizationMarkerBytes, 0, array, 8, 9);
        } catch (Exception ex) {
            // Fallback marker taken from a decoded byte table; a record carrying it fails the
            // marker comparison in checkAuthorization.
            System.arraycopy(new String(bytesToString(Installer.defaultAuthBytes)).getBytes(), 0, array, 8, 9);
        }
        // Not inside the try: a licenseID shorter than 16 bytes throws
        // ArrayIndexOutOfBoundsException out of this method.
        System.arraycopy(Installer.licenseID.getBytes(), 0, array, 17, 16);
        // "3" gives 3 and "00" gives 0; text outside the byte range -128 to 127 throws
        // NumberFormatException to the caller.
        array[33] = Byte.parseByte(s);
        // The descendant count goes into bytes 34 to 37, highest byte first, for the mismatch test
        // in checkAuthorization.
        final int countVisualDescendance = this.countVisualDescendance();
        array[37] = (byte)(countVisualDescendance & 0xFF);
        array[36] = (byte)((countVisualDescendance & 0xFF00) >> 8);
        array[35] = (byte)((countVisualDescendance & 0xFF0000) >> 16);
        array[34] = (byte)((countVisualDescendance & 0xFF000000) >> 24);
        // The edition letter is stored as a single byte, and the plugin mask follows it big-endian
        // in bytes 39 to 42.
        array[38] = (byte)Installer.edition;
        array[42] = (byte)(Installer.pluginMask & 0xFF);
        array[41] = (byte)((Installer.pluginMask & 0xFF00) >> 8);
        array[40] = (byte)((Installer.pluginMask & 0xFF0000) >> 16);
        array[39] = (byte)((Installer.pluginMask & 0xFF000000) >> 24);
        // Same nibble swap as bytesToString, applied so that checkAuthorization can undo it.
        final byte[] array2 = new byte[array.length];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = (byte)((array[i] & 0xF0) | (array[array.length - 1 - i] & 0xF));
        }
        // Bytes are printed signed, so the text looks like "new byte[] {12, -3, 101}", with no
        // trailing comma.
        String s4 = "new byte[] {";
        for (int j = 0; j < array2.length; ++j) {
            s4 = String.valueOf(s4) + Byte.toString((byte)(array2[j] & 0xFF));
            if (j + 1 < array2.length) {
                s4 = String.valueOf(s4) + ", ";
            }
        }
        return String.valueOf(s4) + "}";
    }

    /**
     * Builds a 16-character ID from 10 bytes: three random bytes, a fixed byte 33 at index 3, a
     * checksum at index 4 and five bytes of the clock at indexes 5 to 9. It then applies the
     * nibble swap and emits 5 bits per character.
     */
    public static final String generateLicenseID() {
        final byte[] array = new byte[10];
        final byte[] array2 = new byte[3];
        new Random().nextBytes(array2);
        System.arraycopy(array2, 0, array, 0, 3);
        array[3] = 33;
        // Dropping the low 24 bits leaves a coarse clock value whose low 40 bits fill bytes 5 to 9
        // big-endian.
        final long n = System.currentTimeMillis() >>> 24;
        array[9] = (byte)(n & 0xFFL);
        array[8] = (byte)((n & 0xFF00L) >> 8);
        array[7] = (byte)((n & 0xFF0000L) >> 16);
        array[6] = (byte)((n & 0xFF000000L) >> 24);
        array[5] = (byte)((n & 0xFF00000000L) >> 32);
        // The checksum adds the signed values of every byte except index 4; the sum modulo 255 is
        // stored at index 4.
        long n2 = 0L;
        for (int i = 0; i < 10; ++i) {
            if (i != 4) {
                n2 += array[i];
            }
        }
        array[4] = (byte)(n2 % 255L);
        // The swap runs in place over the array being read, so positions past the middle see bytes
        // already swapped. The result therefore differs from bytesToString applied to a copy.
        for (int j = 0; j < array.length; ++j) {
            array[j] = (byte)((array[j] & 0xF0) | (array[array.length - 1 - j] & 0xF));
        }
        String s = new String();
        // 10 bytes × 8 / 5 = 16 characters, each taken from base32Alphabet at the 5-bit value read
        // at bit offset k × 5.
        for (int k = 0; k < array.length * 8 / 5; ++k) {
            s = String.valueOf(s) + Installer.base32Alphabet.charAt(BitUtil.getBits(array, k * 5, 5));
        }
        return s;
    }

    /**
     * Filtered by rules outside design time; install(), listener forwarding and checkAuthorization
     * all see this filtered view.
     */
    public Enumeration getActionChildren() {
        return this.filterByRules(this.actions.elements());
    }

    public boolean getAllowCustomizeInstallSets() {
        return this.allowCustomizeInstallSets;
    }

    public Thread getInstallerThread() {
        return this.installerThread;
    }

    public Enumeration getFilteredBillboards() {
        return this.filterBillboards(this.billboards.elements());
    }

    public boolean isInstallFinished() {
        return this.installFinished;
    }

    public boolean isEditionReady() {
        return this.editionReady;
    }

    /**
     * Preorder list of bundles and everything below them; install sets, actions, steps and
     * billboards at the top level are not included.
     */
    public Vector getAllVisualDescendants() {
        final Vector vector = new Vector();
        final Enumeration installBundles = this.getInstallBundles();
        if (installBundles != null) {
            while (installBundles.hasMoreElements()) {
                final InstallPiece installPiece = (InstallPiece)installBundles.nextElement();
                vector.addElement(installPiece);
                this.addDescendants(installPiece, vector);
            }
            return vector;
        }
        return vector;
    }

    public String getJREPath() {
        // Returns null when a VM is chosen. Otherwise it joins the folder, the JRE
        // directory name and the launcher path, e.g. "jre/bin/jre" on Linux with the default
        // folder 155.
        String jrePath = null;
        if (this.getChosenVM() == null) {
            String launcherPath = null;
            if (InstallerUtil.isWindows) {
                launcherPath = System.getProperty("lax.installer.win32.internal.property.0");
                if (launcherPath == null) {
                    launcherPath = "bin\\jre.exe";
                }
            } else if (InstallerUtil.isSolaris) {
                launcherPath = System.getProperty("lax.installer.solaris.internal.property.0");
                if (launcherPath == null) {
                    launcherPath = "bin/jre";
                }
            } else if (InstallerUtil.isLinux) {
                launcherPath = System.getProperty("lax.installer.linux.internal.property.0");
                if (launcherPath == null) {
                    launcherPath = "bin/jre";
                }
            }
            String folderPath;
            if (this.getJREInstallDirectory() == 155) {
                folderPath = "";
            } else {
                // A folder other than 155 is resolved through MagicFolder, and a separator is
                // added only when missing, so "/opt" and "/opt/" both become "/opt/".
                folderPath = MagicFolder.get(this.getJREInstallDirectory()).toString();
                if (!folderPath.endsWith(System.getProperty("file.separator"))) {
                    folderPath = folderPath + System.getProperty("file.separator");
                }
            }
            jrePath = new String(folderPath + this.getJREDirectoryName() + System.getProperty("file.separator") + launcherPath);
        }
        return jrePath;
    }

    /**
     * Unlike getJREPath, folder 155 gets no special case; every id is resolved through
     * MagicFolder, so "/opt/app" with the default name gives "/opt/app/jre". Null when a VM is
     * chosen.
     */
    public String getJREDirectory() {
        String jreDirectory = null;
        if (this.getChosenVM() == null) {
            String folderPath = MagicFolder.get(this.getJREInstallDirectory()).toString();
            if (!folderPath.endsWith(System.getProperty("file.separator"))) {
                folderPath = folderPath + System.getProperty("file.separator");
            }
            jreDirectory = folderPath + this.getJREDirectoryName();
        }
        return jreDirectory;
    }

    public int getBundledJREInstall() {
        return this.bundledJREInstall;
    }

    /**
     * Points at the bundled JRE source next to the install data, under the Windows, Solaris or
     * Linux resource folder. The directory name is fixed at "jre"; jreDirectoryName does not
     * affect it. Null when a VM is chosen.
     */
    public String getBundledJREResourcePath() {
        String resourcePath = null;
        if (this.getChosenVM() == null) {
            String launcherPath = null;
            String resourceDir = null;
            final String separator = System.getProperty("file.separator");
            final String dataDirPath = getInstallerDataDirectory().getPath();
            if (InstallerUtil.isWindows) {
                launcherPath = System.getProperty("lax.installer.win32.internal.property.0");
                if (launcherPath == null) {
                    launcherPath = "bin\\jre.exe";
                }
                resourceDir = dataDirPath + separator + "..\\Windows\\resource\\";
            } else if (InstallerUtil.isSolaris) {
                launcherPath = System.getProperty("lax.installer.solaris.internal.property.0");
                if (launcherPath == null) {
                    launcherPath = "bin/jre";
                }
                resourceDir = dataDirPath + separator + "../Solaris/resource/";
            } else if (InstallerUtil.isLinux) {
                launcherPath = System.getProperty("lax.installer.linux.internal.property.0");
                if (launcherPath == null) {
                    launcherPath = "bin/jre";
                }
                resourceDir = dataDirPath + separator + "../Linux/resource/";
            }
            // The launcher path is appended and then cut at the first separator, so only "jre"
            // remains. On Linux the result is "<data>/../Linux/resource/jre".
            final String jreLauncherPath = "jre" + System.getProperty("file.separator") + launcherPath;
            final String firstComponent = jreLauncherPath.substring(0, jreLauncherPath.indexOf(System.getProperty("file.separator")));
            resourcePath = new String(String.valueOf(resourceDir) + firstComponent);
        }
        return resourcePath;
    }

    public Vector getClasspath() {
        return this.classpath;
    }

    /**
     * String entries go through variable substitution and fall back to the raw text when the
     * result is null or empty. Other entries must be FileActions and are made relative to
     * installPiece, which must also be a FileAction. With ":" as separator, entries "$A$/x.jar"
     * and a file action give "a/x.jar:rel/path".
     */
    public String getClasspathString(final InstallPiece installPiece) {
        String classpathString = "";
        final String separator = System.getProperty("path.separator");
        final Enumeration elements = this.classpath.elements();
        while (elements.hasMoreElements()) {
            final Object entry = elements.nextElement();
            if (entry instanceof String) {
                final String substitute = Installer.variableAccess.substitute((String)entry);
                if (substitute != null && !substitute.equals("")) {
                    classpathString = String.valueOf(classpathString) + substitute + separator;
                } else {
                    classpathString = String.valueOf(classpathString) + entry + separator;
                }
            } else {
                classpathString = String.valueOf(classpathString) + ((FileAction)entry).getClasspathRelativeTo((FileAction)installPiece) + separator;
            }
        }
        // Drops the single trailing separator; an empty classpath yields "".
        if (classpathString.length() != 0) {
            classpathString = classpathString.substring(0, classpathString.length() - 1);
        }
        return classpathString;
    }

    /**
     * Takes the first classpath entry ending in "nstallerdata", ignoring case, so InstallerData
     * and installerdata both match. Without a match it prints an error and returns null without
     * caching, so the scan repeats on the next call.
     */
    public static File getInstallerDataDirectory() {
        if (Installer.installerDataDirectory == null) {
            final StringTokenizer stringTokenizer = new StringTokenizer(InstallerUtil.classPath, InstallerUtil.pathSeparator);
            String entry = null;
            while (stringTokenizer.hasMoreElements()) {
                entry = InstallerUtil.trimPath((String)stringTokenizer.nextElement());
                if (entry.toLowerCase().endsWith("nstallerdata")) {
                    break;
                }
            }
            if (entry.toLowerCase().endsWith("nstallerdata")) {
                Installer.installerDataDirectory = new VMFile(entry);
            } else {
                System.err.println("Installer: \"InstallerData\" directory must be in the CLASSPATH or working folder.");
            }
        }
        return Installer.installerDataDirectory;
    }

    /**
     * Formats the static calendar as month/day/year with a leading zero on one-digit months and
     * days; the year is appended unpadded.
     */
    public static final String getDateString() {
        String monthPrefix = "";
        final int month = Installer.calendar.get(Calendar.MONTH) + 1;
        final int day = Installer.calendar.get(Calendar.DAY_OF_MONTH);
        final int year = Installer.calendar.get(Calendar.YEAR);
        if (month < 10) {
            monthPrefix = String.valueOf(monthPrefix) + "0";
        }
        final String monthText = String.valueOf(monthPrefix) + Integer.toString(month);
        String dayPrefix = String.valueOf(monthText) + "/";
        if (day < 10) {
            dayPrefix = String.valueOf(dayPrefix) + "0";
        }
        final String monthAndDay = String.valueOf(dayPrefix) + Integer.toString(day);
        final String yearPrefix = String.valueOf(monthAndDay) + "/";
        return String.valueOf(yearPrefix) + Integer.toString(year);
    }

    /**
     * Resolves the stored index on first use. An index at or past the end of installSets,
     * including any index when the vector is empty, throws ArrayIndexOutOfBoundsException.
     */
    public InstallSet getDefaultInstallSet() {
        if (this.defaultInstallSet == null) {
            this.setDefaultInstallSet((InstallSet)this.installSets.elementAt(this.defaultInstallSetIndex));
        }
        return this.defaultInstallSet;
    }

    /**
     * After the set is resolved, its current position is reported, so swapInstallSets changes the
     * answer; a set no longer in the vector gives -1.
     */
    public int getDefaultInstallSetIndex() {
        if (this.defaultInstallSet == null) {
            return this.defaultInstallSetIndex;
        }
        return this.installSets.indexOf(this.defaultInstallSet);
    }

    public boolean getDisplayProductName() {
        return this.displayProductName;
    }

    public static final String getEditionShortString() {
        return getEditionShortString(Installer.edition);
    }

    /**
     * Unknown letters give an error message rather than null, so callers can concatenate the
     * result without a null check.
     */
    private static final String getEditionShortString(final char c) {
        String s = null;
        switch (c) {
            case 'x': {
                s = "Express";
                break;
            }
            case 'c': {
                s = "Enterprise";
                break;
            }
            case 's': {
                s = "Standard";
                break;
            }
            case 'l': {
                s = "Lite";
                break;
            }
            default: {
                s = "The iaEditionBuild variable is incorrect";
                break;
            }
        }
        return s;
    }

    public static final String getEditionString() {
        return getEditionString(Installer.edition);
    }

    /**
     * Same letters as the short form with longer labels; 'x' gets the same text in both.
     */
    private static final String getEditionString(final char c) {
        String s = null;
        switch (c) {
            case 'x': {
                s = "Express";
                break;
            }
            case 'c': {
                s = "Enterprise Edition";
                break;
            }
            case 's': {
                s = "Standard Edition";
                break;
            }
            case 'l': {
                s = "Now!";
                break;
            }
            default: {
                s = "The iaEditionBuild variable is incorrect";
                break;
            }
        }
        return s;
    }

    /**
     * Identical to getKeyInfo, including its caching and side effects.
     */
    public static final String getExtendedKeyInfo() {
        return getKeyInfo();
    }

    public ExternalPropertyLoader getExternalPropertyLoader() {
        return this.externalPropertyLoader;
    }

    /**
     * Properties that ExternalPropertyLoader handles per locale for this piece.
     */
    public String[] getExternalizedProperties() {
        return new String[] { "ProductName", "RulesFailedMessage" };
    }

    /**
     * Searches the raw, unfiltered actions vector for a ghost directory with an equal destination
     * folder. Otherwise it creates one, adds it as a visual child and only then assigns the
     * folder, so repeated calls for one folder share a single instance.
     */
    public GhostDirectory getGhostDirectory(final MagicFolder magicFolder) {
        final Enumeration elements = this.actions.elements();
        while (elements.hasMoreElements()) {
            final InstallPiece installPiece = (InstallPiece)elements.nextElement();
            if (installPiece instanceof GhostDirectory && ((GhostDirectory)installPiece).getDestinationFolder().equals(magicFolder)) {
                return (GhostDirectory)installPiece;
            }
        }
        final GhostDirectory ghostDirectory = new GhostDirectory();
        this.addVisualChild(ghostDirectory);
        ghostDirectory.setDestinationFolder(magicFolder);
        return ghostDirectory;
    }

    /**
     * True while more console launchers were registered than unregistered.
     */
    public boolean getHaveConsoleLaunchers() {
        return this.consoleLaunchers > 0;
    }

    public static final String getIACopyright() {
        return "\u00a9 1997-2000 Example Corp.";
    }

    /**
     * Maps a piece to its position in the concatenated order. With 2 sets, 3 bundles and 1 action,
     * the first step has index 2 + 3 + 1 + 0 = 6. The vectors are unfiltered, so indexes match the
     * filtered child list only in mode 1541, where filtering passes everything.
     */
    public int getIndexOfVisualChild(final InstallPiece installPiece) {
        int index = 0;
        if (installPiece instanceof InstallSet) {
            index += this.installSets.indexOf(installPiece);
        } else {
            index += this.installSets.size();
            if (installPiece instanceof InstallBundle) {
                index += this.installBundles.indexOf(installPiece);
            } else {
                index += this.installBundles.size();
                if (installPiece instanceof Action) {
                    index += this.actions.indexOf(installPiece);
                } else {
                    index += this.actions.size();
                    if (installPiece instanceof Step) {
                        index += this.steps.indexOf(installPiece);
                    } else {
                        index += this.steps.size() + this.billboards.indexOf(installPiece);
                    }
                }
            }
        }
        return index;
    }

    public Enumeration getInstallBundles() {
        return this.filterByRules(this.installBundles.elements());
    }

    /**
     * Folder 155 must be an InstallDirMF, or the cast throws ClassCastException.
     */
    public InstallDirMF getInstallDir() {
        return (InstallDirMF)MagicFolder.get(155);
    }

    public InstallInfoManager getInstallInfoManager() {
        return this.installInfoManager;
    }

    public VMFile getInstallLogFile() {
        return this.installLogFile;
    }

    /**
     * The destination is always the JRE install folder; only the name of file is used, so a file
     * ".../jre" yields destination name "jre".
     */
    public InstallDirectory createInstallDirectory(final File file) {
        final MagicFolder destinationFolder = MagicFolder.get(this.getJREInstallDirectory());
        final InstallDirectory installDirectory = new InstallDirectory();
        installDirectory.setInstaller(this.getInstaller());
        installDirectory.setDestinationFolder(destinationFolder);
        installDirectory.setDestinationName(file.getName());
        return installDirectory;
    }

    public Enumeration getInstallSetChildren() {
        return this.filterByRules(this.installSets.elements());
    }

    /**
     * Every install set regardless of rules, in stored order.
     */
    public Enumeration getInstallSetsUnfiltered() {
        return this.installSets.elements();
    }

    /**
     * Rebinds the icon to this installer on each call, so an icon set through setInstallerIcon is
     * tied here before use; a null icon throws.
     */
    public BindingWin32 getInstallerIcon() {
        this.installerIcon.setInstaller(this);
        return this.installerIcon;
    }

    /**
     * A null name gives null while inDesignTime is set, otherwise the default "install".
     */
    public String getInstallerName() {
        if (this.installerName == null) {
            if (this.inDesignTime) {
                return null;
            }
            return "install";
        } else {
            return this.installerName;
        }
    }

    public String getInstallerWindowName() {
        return this.installerWindowName;
    }

    public boolean isUninstallerInstalled() {
        return this.uninstallerInstalled;
    }

    public String getJREDirectoryName() {
        return this.jreDirectoryName;
    }

    public int getJREInstallDirectory() {
        return this.jreInstallDirectory;
    }

    public static final String getKeyInfo() {
        // A cached value is returned as is; only the first call, or a call after a failed attempt,
        // does the work below.
        if (Installer.keyInfo != null) {
            return Installer.keyInfo;
        }
        // Design time queries the lookup class by reflection and may change the edition and plugin
        // mask; install time only decodes a fixed table.
        if (Beans.isDesignTime()) {
            try {
                final Class forName = Class.forName(bytesToString(Installer.lookupClassBytes));
                final Object instance = forName.newInstance();
                final String s = (String)forName.getMethod(bytesToString(Installer.lookupMethodBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
                final String s2 = (String)forName.getMethod(bytesToString(Installer.lookupMethodSixBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
                final String s3 = (String)forName.getMethod(bytesToString(Installer.lookupMethodTwoBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
                Installer.licenseID = (String)forName.getMethod(bytesToString(Installer.lookupMethodFourBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
                final String s4 = (String)forName.getMethod(bytesToString(Installer.lookupMethodFiveBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
                // The edition letter is the last non-space character of s3; "4 c  " yields 'c'.
                if (s3.length() > 0) {
                    int i = s3.length() - 1;
                    char char1;
                    do {
                        char1 = s3.charAt(i--);
                    } while (char1 == ' ');
                    // Anything outside a to z shows a dialog and throws, which the generic catch
                    // below only prints, so keyInfo stays null.
                    if (char1 < 'a' || char1 > 'z') {
                        new NoVMDialog(null, bytesToString(Installer.invalidEditionPrefixBytes) + variableAccess.substitute("$prop.line.separator$") + bytesToString(Installer.invalidEditionSuffixBytes)).show();
                        throw new SecurityException();
                    }
                    Installer.editionCharacter = char1;
                    // The key's letter replaces the running edition only when the file named by
                    // the decoded table exists.
                    if (new File(bytesToString(Installer.editionFileBytes)).exists()) {
                        Installer.edition = Installer.editionCharacter;
                    }
                    // A key ranked below the running edition is refused; running 'c' (20) with a
                    // key letter 's' (15) shows the mismatch dialog and throws.
                    if (rankEdition(Installer.editionCharacter) < rankEdition(Installer.edition)) {
                        new NoVMDialog(null, bytesToString(Installer.editionMismatchPrefixBytes) + getEditionString(Installer.edition) + bytesToString(Installer.editionMismatchMiddleBytes) + getEditionString(Installer.editionCharacter) + bytesToString(Installer.editionMismatchSuffixBytes)).show();
                        throw new SecurityException();
                    }
                }
                // A plugin set differing from the default loads the enterprise plugins, records
                // their names, and raises pluginMask.
                if (!s4.trim().equals(EditionChecker.defaultPluginSet)) {
                    if (s4.trim().toLowerCase().equals("any")) {
                        EditionChecker.keyFor(EditionChecker.standardPluginSet);
                    }
                    EditionChecker.loadPlugins(EditionChecker.keyFor(EditionChecker.enterprisePluginSet), true);
                    final Enumeration elements = EditionChecker.getPluginNames().elements();
                    while (elements.hasMoreElements()) {
                        Installer.pluginStrings.addElement(elements.nextElement());
                    }
                    // From 0 this gives 1, which makes pluginIsAvailable accept feature numbers
                    // from 1048576 to 2097151 (n >>> 20 equals 1).
                    ++Installer.pluginMask;
                }
                String s5;
                try {
                    s5 = (String)forName.getMethod(bytesToString(Installer.lookupMethodThreeBytes), ((Installer.class$java$lang$String != null) ? Installer.class$java$lang$String : (Installer.class$java$lang$String = classForName("java.lang.String")))).invoke(instance, Installer.licenseID);
                } catch (Exception ex6) {
                    s5 = "00";
                }
                // Same acceptance test as generateAuthorization. Failing it clears the plugin
                // mask, shows the invalid-key dialog and throws into the generic catch, so keyInfo
                // stays null.
                if (s == null || !s3.startsWith("4")) {
                    if (Beans.isDesignTime()) {
                        new NoVMDialog(null, bytesToString(Installer.invalidKeyMessageBytes)).show();
                        Installer.pluginMask = 0;
                    }
                    throw new SecurityException();
                }
                // "00", the result when the optional lookup fails, selects the fixed text; any
                // other value is wrapped between a decoded prefix and suffix.
                if (s5.equals("00")) {
                    Installer.keyInfo = bytesToString(Installer.defaultKeyInfoBytes);
                } else {
                    Installer.keyInfo = bytesToString(Installer.keyInfoPrefixBytes) + s5 + bytesToString(Installer.keyInfoSuffixBytes);
                }
                // The first and, when non-empty, the second lookup result are appended as indented
                // lines.
                Installer.keyInfo = Installer.keyInfo + "\n  " + s;
                if (s2.length() > 0) {
                    Installer.keyInfo = Installer.keyInfo + "\n  " + s2;
                }
            } catch (ClassNotFoundException ex) {
                // Without the lookup class, the plugin key follows the edition rank: 15 uses the
                // standard set and 20 the enterprise set. Other ranks pass null to loadPlugins.
                // The plugin mask is incremented and a fixed text is cached.
                String s6 = null;
                try {
                    if (rankEdition() == 15) {
                        s6 = EditionChecker.keyFor(EditionChecker.standardPluginSet);
                    } else if (rankEdition() == 20) {
                        s6 = EditionChecker.keyFor(EditionChecker.enterprisePluginSet);
                    }
                } catch (KeyException ex2) {
                    ex2.printStackTrace();
                }
                EditionChecker.getPlugins().removeAllElements();
                EditionChecker.loadPlugins(s6, false);
                final Enumeration elements2 = EditionChecker.getPluginNames().elements();
                while (elements2.hasMoreElements()) {
                    Installer.pluginStrings.addElement(elements2.nextElement());
                }
                ++Installer.pluginMask;
                Installer.keyInfo = bytesToString(Installer.missingLookupKeyInfoBytes);
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        } else {
            // At install time no lookup runs; the cached text comes from a fixed table.
            Installer.keyInfo = bytesToString(Installer.runtimeKeyInfoBytes);
        }
        return Installer.keyInfo;
    }

    public static final String getLicenseID() {
        return Installer.licenseID;
    }

    /**
     * Reads the license ID out of the authorization record the same way checkAuthorization does;
     * an invalid ID is returned with a decoded prefix in front rather than rejected.
     */
    public static final String getLicenseIDFromAuthorization() {
        final byte[] array = new byte[Installer.authorizationBytes.length];
        for (int i = 0; i < Installer.authorizationBytes.length; ++i) {
            array[i] = (byte)((Installer.authorizationBytes[i] & 0xF0) | (Installer.authorizationBytes[Installer.authorizationBytes.length - 1 - i] & 0xF));
        }
        final byte[] array2 = new byte[16];
        System.arraycopy(array, 17, array2, 0, 16);
        String licenseID = new String(array2);
        if (!isValidLicenseID(licenseID)) {
            licenseID = bytesToString(Installer.invalidLicensePrefixBytes) + licenseID;
        }
        return licenseID;
    }

    /**
     * Created on first access, so callers never get null.
     */
    public Vector getLocalesToBuild() {
        if (this.localesToBuild == null) {
            this.localesToBuild = new Vector();
        }
        return this.localesToBuild;
    }

    public static final String getMajorVersionString() {
        return Integer.toString(3);
    }

    public int getRuntimeMode() {
        return this.runtimeMode;
    }

    public boolean getMungeNamesSolaris() {
        return this.mungeNamesSolaris;
    }

    public ResourceLocator getResourceLocator() {
        return this.resourceLocator;
    }

    /**
     * Starts at 1 and adds the unfiltered sizes of the vectors that exist, so an installer without
     * children reports 1.
     */
    public int getNumberVisualChildren() {
        int n = 1;
        if (this.installBundles != null) {
            n += this.installBundles.size();
        }
        if (this.installSets != null) {
            n += this.installSets.size();
        }
        if (this.actions != null) {
            n += this.actions.size();
        }
        if (this.steps != null) {
            n += this.steps.size();
        }
        if (this.billboards != null) {
            n += this.billboards.size();
        }
        return n;
    }

    /**
     * Names A and B become "A, B, "; the last two characters are cut and a decoded prefix is
     * added. An empty list gives a fixed decoded text.
     */
    public static final String getPluginString() {
        String string = "";
        final Enumeration pluginStrings = getPluginStrings();
        while (pluginStrings.hasMoreElements()) {
            string = string + pluginStrings.nextElement() + ", ";
        }
        if (string.length() > 2) {
            return bytesToString(Installer.pluginPrefixBytes) + string.substring(0, string.length() - 2);
        }
        return bytesToString(Installer.noPluginBytes);
    }

    /**
     * Returns a copy of the recorded plugin names, or nothing while pluginMask is 0.
     */
    public static final Enumeration getPluginStrings() {
        final Vector vector = new Vector();
        if (Installer.pluginMask != 0) {
            for (int i = 0; i < Installer.pluginStrings.size(); ++i) {
                vector.addElement((String)Installer.pluginStrings.elementAt(i));
            }
        }
        return vector.elements();
    }

    public Vector getPostInstallActions() {
        return this.postInstallActions;
    }

    public Vector getPreInstallActions() {
        return this.preInstallActions;
    }

    /**
     * A null name falls back to the visual name, except while inDesignTime is set, when null is
     * returned.
     */
    public String getProductName() {
        if (this.productName == null) {
            if (this.inDesignTime) {
                return null;
            }
            return this.getVisualName();
        } else {
            return this.productName;
        }
    }

    public File getInstallerFile() {
        return this.installerFile;
    }

    /**
     * Forces exactly three octal digits. Extra characters are cut, missing ones are taken from
     * "002" at the same position, and non-octal ones are replaced the same way. "07" gives "072",
     * "0a7" gives "007", "0777" gives "077", "" gives "002" and "9" gives "002".
     */
    private String normalizeUnixUmask(String umask) {
        if (umask.length() > 3) {
            umask = umask.substring(0, 3);
        } else if (umask.length() < 3) {
            for (int i = umask.length(); i < 3; ++i) {
                umask = umask + "002".charAt(i);
            }
        }
        final char[] digits = umask.toCharArray();
        for (int j = 0; j < digits.length; ++j) {
            final int numericValue = Character.getNumericValue(digits[j]);
            if (!Character.isDigit(digits[j]) || numericValue < 0 || numericValue > 7) {
                digits[j] = "002".charAt(j);
            }
        }
        return new String(digits);
    }

    /**
     * Only mode 1541 has a manager, created in initDesignTime; other modes print a note and get
     * null.
     */
    public Object getPropertyChangeManager() {
        if (this.getRuntimeMode() == 1541) {
            return this.propertyChangeManager;
        }
        System.err.println("Installer: PropertyChangeManager is not available at install time.");
        return null;
    }

    /**
     * Takes the first classpath entry ending in "esource" (case-sensitive); otherwise it falls
     * back to a relative "resource". The choice is cached even when the directory is missing.
     */
    public static File getResourceDirectory() {
        if (Installer.resourceDirectory == null) {
            final StringTokenizer stringTokenizer = new StringTokenizer(InstallerUtil.classPath, InstallerUtil.pathSeparator);
            String entry = null;
            while (stringTokenizer.hasMoreElements()) {
                entry = InstallerUtil.trimPath((String)stringTokenizer.nextElement());
                if (entry.endsWith("esource")) {
                    break;
                }
            }
            if (entry.endsWith("esource")) {
                Installer.resourceDirectory = new VMFile(entry);
            } else {
                Installer.resourceDirectory = new VMFile("resource");
            }
            if (!Installer.resourceDirectory.exists()) {
                System.err.println("Installer: \"resource\" directory must be in the CLASSPATH or working folder.");
            }
        }
        return Installer.resourceDirectory;
    }

    public String getRulesFailedMessage() {
        return this.rulesFailedMessage;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public static String getScriptBuildInfo() {
        return Installer.scriptBuildInfo;
    }

    /**
     * Property names persisted for the installer; each pairs with an accessor here, for example
     * wizardME with getWizardME/setWizardME and JREInstallDirectory with getJREInstallDirectory.
     */
    public static String[] getSerializableProperties() {
        return new String[] { "wizardME", "wantWindows", "wantCdRom", "classpath", "wantSolaris", "installerName", "productName", "wantWeb", "rulesFailedMessage", "wantPureJava", "userSplashPath", "wantUnInstaller", "displayProductName", "wantOS2NoVM", "mungeNamesSolaris", "localesToBuild", "wantMacOSNoVM", "wantMacOS", "userSplashName", "allowCustomizeInstallSets", "installerIcon", "wantWindowsNoVM", "defaultInstallSetIndex", "wizardSC", "wantUnixNoVM", "installerWindowName", "unixUmask", "startupActions", "preInstallActions", "postInstallActions", "showIntro", "showInstallComplete", "installDir", "shortcutDir", "bundledJREInstall", "uninstallJRE", "JREInstallDirectory", "JREDirectoryName", "wantLinux", "haveConsoleLaunchers" };
    }

    /**
     * Folder 158 must be a ShortcutsMF for the cast to succeed.
     */
    public ShortcutsMF getShortcutDir() {
        return (ShortcutsMF)MagicFolder.get(158);
    }

    public boolean getShowInstallComplete() {
        return this.showInstallComplete;
    }

    public boolean getShowIntro() {
        return this.showIntro;
    }

    public Vector getStartupActions() {
        return this.startupActions;
    }

    public int getProgressPercent() {
        return this.progressPercent;
    }

    public StepMaster getStepMaster() {
        return this.stepMaster;
    }

    public Enumeration getStepChildren() {
        return this.filterByRules(this.steps.elements());
    }

    /**
     * lax.nl.env.tmp is tried before lax.nl.env.temp, and each must be at least 2 characters long
     * and name an existing directory. Otherwise the platform code picks the location. Returning ""
     * makes createTempDir fall back to the working directory.
     */
    private static String getTempDirectoryPath() {
        final String tmpEnv = InstallerUtil.getEnvProperty("lax.nl.env.tmp");
        final String tempEnv = InstallerUtil.getEnvProperty("lax.nl.env.temp");
        if (tmpEnv != null && tmpEnv.length() >= 2 && new File(tmpEnv).exists() && new File(tmpEnv).isDirectory()) {
            return tmpEnv;
        }
        if (tempEnv != null && tempEnv.length() >= 2 && new File(tempEnv).exists() && new File(tempEnv).isDirectory()) {
            return tempEnv;
        }
        switch (InstallerUtil.platform) {
            case 6: {
                if (InstallerUtil.isPureJava()) {
                    return variableAccess.substitute("$prop.user.home$");
                }
                final String windowsDir = variableAccess.substitute("$WIN_WINDOWS$");
                // The text before the first separator is taken as the drive, so "C:\WINDOWS" gives
                // "C:".
                final String windowsDrive = windowsDir.substring(0, windowsDir.indexOf(File.separator));
                // NT and 2000 use Temp at the drive root; other versions use Temp inside the
                // Windows directory. A missing directory gives "".
                if (InstallerUtil.isWindowsNT || InstallerUtil.isWindows2000) {
                    final String tempPath = windowsDrive + File.separator + "Temp";
                    final File tempDir = new File(tempPath);
                    if (tempDir.exists() && tempDir.isDirectory()) {
                        return tempPath;
                    }
                    return "";
                }
                else {
                    final String tempPath = windowsDir + File.separator + "Temp";
                    final File tempDir = new File(tempPath);
                    if (tempDir.exists() && tempDir.isDirectory()) {
                        return tempPath;
                    }
                    return "";
                }
            }
            case 7: {
                final String tmpPath = "/tmp";
                final File tempDir = new File(tmpPath);
                if (tempDir.exists() && tempDir.isDirectory()) {
                    return tmpPath;
                }
                return "";
            }
            case 14: {
                if (InstallerUtil.isPureJava()) {
                    return variableAccess.substitute("$prop.user.home$");
                }
                File folder;
                try {
                    // Tries the "temp" folder, then "trsh", then the user's home directory.
                    folder = MRJFileUtils.findFolder(new MRJOSType("temp"));
                } catch (FileNotFoundException ex) {
                    try {
                        folder = MRJFileUtils.findFolder(new MRJOSType("trsh"));
                    } catch (FileNotFoundException ex2) {
                        folder = new File(variableAccess.substitute("$prop.user.home$"));
                    }
                }
                return folder.getAbsolutePath();
            }
            default: {
                return variableAccess.substitute("$prop.user.home$");
            }
        }
    }

    public boolean getUninstallJRE() {
        return this.uninstallJRE;
    }

    public String getUnixUmask() {
        return this.unixUmask;
    }

    public String getUserSplashName() {
        return this.userSplashName;
    }

    public String getUserSplashPath() {
        return this.userSplashPath;
    }

    public VariableAccess getVariableAccess() {
        return Installer.variableAccess;
    }

    /**
     * Major 3 and minor 5 followed by the edition label; with 'c' this is "3.5 Enterprise
     * Edition".
     */
    public static final String getVersionString() {
        final String majorVersion = Integer.toString(3);
        String version = majorVersion + "." + Integer.toString(5);
        if (null != null) {
            version = version + " " + null;
        }
        return version + " " + getEditionString();
    }

    /**
     * Inverse of getIndexOfVisualChild over the unfiltered vectors. With 2 sets and 3 bundles,
     * index 4 is bundle 2. Any index past the steps is taken as a billboard, and an out-of-range
     * index throws.
     */
    public InstallPiece getVisualChildAt(final int index) {
        if (index < this.installSets.size()) {
            return (InstallPiece)this.installSets.elementAt(index);
        }
        if (index >= this.installSets.size() && index < this.installBundles.size() + this.installSets.size()) {
            return (InstallPiece)this.installBundles.elementAt(index - this.installSets.size());
        }
        if (index >= this.installBundles.size() + this.installSets.size() && index < this.installBundles.size() + this.installSets.size() + this.actions.size()) {
            return (InstallPiece)this.actions.elementAt(index - this.installSets.size() - this.installBundles.size());
        }
        if (index >= this.actions.size() + this.installBundles.size() + this.installSets.size() && index < this.installBundles.size() + this.installSets.size() + this.actions.size() + this.steps.size()) {
            return (InstallPiece)this.steps.elementAt(index - this.installBundles.size() - this.installSets.size() - this.actions.size());
        }
        return (InstallPiece)this.billboards.elementAt(index - this.installBundles.size() - this.installSets.size() - this.actions.size() - this.steps.size());
    }

    /**
     * Null rather than an empty enumeration when nothing passes the filters; callers test for
     * null.
     */
    public Enumeration getVisualChildren() {
        final Vector visualChildrenVector = this.getVisualChildrenVector();
        if (visualChildrenVector != null && visualChildrenVector.size() > 0) {
            return visualChildrenVector.elements();
        }
        return null;
    }

    /**
     * Rebuilds the inherited child list from scratch on each call, in set, bundle, action, step,
     * billboard order, each group filtered by rules. It clears childrenDirty and returns null when
     * the result is empty.
     */
    public Vector getVisualChildrenVector() {
        super.visualChildren = new Vector();
        final Enumeration installSetChildren = this.getInstallSetChildren();
        while (installSetChildren.hasMoreElements()) {
            super.visualChildren.addElement(installSetChildren.nextElement());
        }
        final Enumeration installBundles = this.getInstallBundles();
        while (installBundles.hasMoreElements()) {
            super.visualChildren.addElement(installBundles.nextElement());
        }
        final Enumeration actionChildren = this.getActionChildren();
        while (actionChildren.hasMoreElements()) {
            super.visualChildren.addElement(actionChildren.nextElement());
        }
        final Enumeration stepChildren = this.getStepChildren();
        if (stepChildren != null) {
            while (stepChildren.hasMoreElements()) {
                super.visualChildren.addElement(stepChildren.nextElement());
            }
        }
        final Enumeration filteredBillboards = this.getFilteredBillboards();
        if (filteredBillboards != null) {
            while (filteredBillboards.hasMoreElements()) {
                super.visualChildren.addElement(filteredBillboards.nextElement());
            }
        }
        this.childrenDirty = false;
        if (super.visualChildren != null && super.visualChildren.size() > 0) {
            return super.visualChildren;
        }
        return null;
    }

    public String getVisualNameSelf() {
        return this.getInstallerWindowName();
    }

    public InstallAction getChosenVM() {
        return this.chosenVM;
    }

    public boolean getWantCdRom() {
        return this.wantCdRom;
    }

    public boolean getWantLinux() {
        return this.wantLinux;
    }

    public boolean getWantMacOS() {
        return this.wantMacOS;
    }

    public boolean getWantMacOSNoVM() {
        return this.wantMacOSNoVM;
    }

    /**
     * True when either Mac flag is set; isUnixPlatform and isWindowsPlatform combine their flags
     * the same way.
     */
    public boolean isMacOS() {
        return this.getWantMacOSNoVM() || this.getWantMacOS();
    }

    public boolean getWantOS2NoVM() {
        return this.wantOS2NoVM;
    }

    public boolean getWantPureJava() {
        return this.wantPureJava;
    }

    public boolean getWantSolaris() {
        return this.wantSolaris;
    }

    public boolean getWantUnInstaller() {
        return false;
    }

    public boolean getWantUnixNoVM() {
        return this.wantUnixNoVM;
    }

    public boolean isUnixPlatform() {
        return this.getWantUnixNoVM() || this.getWantSolaris() || this.getWantLinux();
    }

    public boolean getWantWeb() {
        return this.wantWeb;
    }

    public boolean getWantWindows() {
        return this.wantWindows;
    }

    public boolean getWantWindowsNoVM() {
        return this.wantWindowsNoVM;
    }

    public boolean isWindowsPlatform() {
        return this.getWantWindowsNoVM() || this.getWantWindows();
    }

    public MakeExecutable getWizardME() {
        return this.wizardMakeExecutable;
    }

    public CreateShortcut getWizardSC() {
        return this.wizardShortcut;
    }

    /**
     * Searches the classpath once and caches the result. In pure-Java mode the first .zip holding
     * install.class wins. If none holds it, the tokenizer is already exhausted, so the last entry
     * is opened. An IOException is retried with the path in upper case before it is printed.
     */
    public ArchiveFile getZipFile() {
        if (this.zipFile == null) {
            final StringTokenizer stringTokenizer = new StringTokenizer(InstallerUtil.classPath, InstallerUtil.pathSeparator);
            String entry = null;
            String archiveSuffix = null;
            if (InstallerUtil.isPureJava()) {
                while (stringTokenizer.hasMoreElements()) {
                    entry = (String)stringTokenizer.nextElement();
                    if (entry.toLowerCase().endsWith(".zip")) {
                        try {
                            this.zipFile = new ArchiveFile(entry);
                            if (this.zipFile.getEntry("install.class") != null) {
                                return this.zipFile;
                            }
                        } catch (IOException ex) {
                            try {
                                this.zipFile = new ArchiveFile(entry.toUpperCase());
                            } catch (IOException ex2) {
                                ex2.printStackTrace();
                            }
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                // Otherwise the first entry ending in installer.zip, ignoring case, is opened.
                // Without a match, entry holds the last one.
                archiveSuffix = "installer.zip";
            }
            while (stringTokenizer.hasMoreElements()) {
                entry = (String)stringTokenizer.nextElement();
                if (entry.toLowerCase().endsWith(archiveSuffix.toLowerCase())) {
                    break;
                }
            }
            try {
                this.zipFile = new ArchiveFile(entry);
            } catch (IOException ex3) {
                try {
                    this.zipFile = new ArchiveFile(entry.toUpperCase());
                } catch (IOException ex4) {
                    ex4.printStackTrace();
                }
                ex3.printStackTrace();
            }
        }
        return this.zipFile;
    }

    /**
     * Preorder: each child is added before its own descendants.
     */
    private void addDescendants(final InstallPiece installPiece, final Vector vector) {
        final Enumeration visualChildren = installPiece.getVisualChildren();
        if (visualChildren != null) {
            while (visualChildren.hasMoreElements()) {
                final InstallPiece child = (InstallPiece)visualChildren.nextElement();
                vector.addElement(child);
                this.addDescendants(child, vector);
            }
        }
    }

    private void initExtras() {
    }

    /**
     * The hidden frame is made displayable through addNotify and shared with ImageManager and
     * WindowSetup. The designer's property-change manager is created by class name and bound to
     * this installer, and messages are fixed to English.
     */
    private void initDesignTime() {
        final Frame frame = new Frame();
        frame.addNotify();
        ImageManager.setFrame(frame);
        WindowSetup.setFrame(frame);
        try {
            this.propertyChangeManager = Class.forName("com.zerog.ia.designer.PropertyChangeManager").newInstance();
            this.propertyChangeManager.getClass().getMethod("setInstaller", Installer.class).invoke(this.propertyChangeManager, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Messages.setLocale(Locale.ENGLISH);
    }

    /**
     * The first line of sea_loc becomes EXTRACTOR_EXECUTABLE and its parent directory
     * EXTRACTOR_DIR. A missing file is only reported. The install info manager is created either
     * way.
     */
    private void initInstallTime() {
        try {
            final DataInputStream dataInputStream = new DataInputStream(new FileInputStream(seaLocFile()));
            final String line = dataInputStream.readLine();
            Installer.variableAccess.setVariable("EXTRACTOR_EXECUTABLE", line);
            dataInputStream.close();
            final String parent = new File(line).getParent();
            if (parent != null) {
                Installer.variableAccess.setVariable("EXTRACTOR_DIR", parent);
            }
        } catch (IOException ex) {
            System.err.println("Installer: no sea_loc file in working dir, couldn't define $EXTRACTOR_EXECUTABLE$");
        }
        this.installInfoManager = new InstallInfoManager(this);
    }

    /**
     * Creates the step master and every child vector and records this instance as
     * installerInstance; it runs last in initInstaller, after natives and variables.
     */
    private void initCommon() {
        this.stepMaster = new StepMaster();
        this.installSets = new Vector();
        this.installBundles = new Vector();
        this.actions = new Vector();
        this.steps = new Vector();
        this.billboards = new Vector();
        this.startupActions = new Vector();
        this.preInstallActions = new Vector();
        this.postInstallActions = new Vector();
        this.installerLocked = false;
        Installer.installerInstance = this;
        this.externalPropertyLoader = new ExternalPropertyLoader(this);
        this.initExtras();
    }

    /**
     * Native libraries load before variables exist, then the resource locator is made, then
     * variables are initialized.
     */
    private void initBase() {
        loadNativeLibraries();
        this.resourceLocator = new ResourceLocator();
        this.initVariables();
    }

    /**
     * The mode branch runs between base setup and common setup; an unknown mode skips straight to
     * initCommon.
     */
    private void initInstaller() {
        this.initBase();
        switch (this.getRuntimeMode()) {
            case 1541: {
                this.initDesignTime();
                break;
            }
            case 56234: {
                this.initInstallTime();
                break;
            }
            default: {
                break;
            }
        }
        this.initCommon();
    }

    /**
     * Design time only sets up MagicFolder without install paths. Install time binds
     * variableAccess, copies system properties, defines separator and empty variables, and
     * initializes MagicFolder paths last, after those variables exist.
     */
    private void initVariables() {
        VariableManager.getInstance().setInstaller(this);
        switch (this.getRuntimeMode()) {
            case 1541: {
                MagicFolder.setInitializePaths(this, false);
                break;
            }
            case 56234: {
                Installer.variableAccess = VariableAccessImpl.getInstance();
                this.copySystemProperties();
                this.setSeparatorVariables();
                this.setEmptyVariables();
                MagicFolder.setInitializePaths(this, true);
                break;
            }
            default: {
                System.err.println("Installer: we've got a problem, this is neither Install time nor Design time.");
                break;
            }
        }
    }

    /**
     * Sets progress to 40, opens the log, and installs every rule-filtered visual child. It then
     * retries deferred pieces in passes, fires InstallStartEvent, installs the uninstaller and Mac
     * file types, and fires EndEvent. If the installer's own rules fail, nothing is installed.
     */
    public void install() {
        this.progressPercent = 40;
        this.installing = true;
        ++this.updateCount;
        this.setupInstallLog();
        this.getInstallInfoManager().addEntry(this, ExternalPropertyLoader.getCurrentLocale().toString() + " " + this.getProductName(), true);
        // one slot more than MAX_RETRIES: the retry loop fills slot MAX_RETRIES before it stops
        this.deferredInstallables = new Vector[Installer.MAX_RETRIES + 1];
        this.currentPass = 0;
        this.deferredInstallables[this.currentPass] = new Vector(10, 10);
        if (this.evalInstallRules()) {
            // The umask is applied before any child writes files, so it covers everything the
            // children create.
            if (InstallerUtil.isUnix) {
                UnixSupport.setUmask(this.getUnixUmask());
            }
            // The bundled JRE is handled before the children, so pieces that need the VM find it
            // in place.
            if (this.getBundledJREInstall() == 1) {
                this.installBundledJRE();
            } else if (this.getBundledJREInstall() == 4) {
                this.vmInstalled = true;
            }
            // Each child's exception is printed so that one failing piece does not stop the rest;
            // pieces that cannot finish yet call deferInstallable.
            final Enumeration visualChildren = this.getVisualChildren();
            if (visualChildren != null) {
                while (visualChildren.hasMoreElements()) {
                    final InstallPiece installPiece = (InstallPiece)visualChildren.nextElement();
                    if (installPiece instanceof Installable) {
                        try {
                            ((Installable)installPiece).install();
                        } catch (Exception ex) {
                            System.err.println("Installer: Exception occurred while installing");
                            ex.printStackTrace();
                        }
                    }
                }
            }
            int noDeferrals;
            int retriesExhausted;
            int noProgress;
            // Each pass reinstalls what the previous pass deferred, and anything deferred again
            // lands in the new slot. With 3 deferred in pass 0, then 1 in pass 1, then 1 in pass
            // 2, the equal counts stop the loop as making no progress. The body runs at least once
            // even when nothing was deferred.
            do {
                final int pass = this.currentPass;
                ++this.currentPass;
                this.deferredInstallables[this.currentPass] = new Vector(10, 10);
                System.err.println("Retrying Installables deferred in pass " + pass);
                final Vector deferred = this.deferredInstallables[pass];
                if (deferred.size() > 0) {
                    final Enumeration elements = deferred.elements();
                    if (elements != null) {
                        while (elements.hasMoreElements()) {
                            final Installable installable = (Installable)elements.nextElement();
                            System.err.println("From Pass " + pass + ": " + installable);
                            try {
                                installable.install();
                            } catch (Exception ex2) {
                                System.err.println("Exception caught retrying deferrals: ");
                                ex2.printStackTrace();
                            }
                        }
                    }
                }
                // Three stop reasons: the new pass deferred nothing, currentPass reached
                // MAX_RETRIES, or the new pass deferred as many as the one before.
                noDeferrals = (this.deferredInstallables[this.currentPass].size() != 0) ? 0 : 1;
                retriesExhausted = (this.currentPass < Installer.MAX_RETRIES) ? 0 : 1;
                noProgress = (this.deferredInstallables[this.currentPass].size() == this.deferredInstallables[this.currentPass - 1].size() && noDeferrals == 0) ? 1 : 0;
            } while (noDeferrals == 0 && retriesExhausted == 0 && noProgress == 0);
            // Pending Unix work is applied after the retries, so pieces installed in late passes
            // are included.
            if (InstallerUtil.isUnix) {
                UnixSupport.getInstance().applyPending();
            }
            System.err.println("Deferral retries done because: ");
            if (noDeferrals != 0) {
                System.err.println("There were no deferrals in the last pass.");
            }
            if (retriesExhausted != 0) {
                System.err.println("MAX_RETRIES was reached.");
            }
            if (noProgress != 0) {
                System.err.println("No retries succeeded.");
            }
            // The log is flushed before the events fire and before the uninstaller is installed.
            this.flushInstallLog();
            this.processEvent(new InstallStartEvent(this));
            this.installSelf();
            this.processEvent(new EndEvent(this));
            if (InstallerUtil.isUnix) {
                UnixSupport.reset();
            }
            this.installing = false;
            this.progressPercent = 60;
        }
    }

    /**
     * Acts only when no VM is installed yet and a bundled JRE exists. It creates the target
     * directory, then copies through installWindowsRuntime on Windows or copyBundledVM on Solaris
     * and Linux; other platforms get only the directory.
     */
    public void installBundledJRE() {
        if (!this.vmInstalled && this.isBundledJREPresent()) {
            final InstallDirectory installDirectory = this.createInstallDirectory(new VMFile(this.getJREDirectory()));
            try {
                if (installDirectory != null) {
                    System.out.println("Installer: Creating directory structure for bundled VM");
                    installDirectory.createDirectory(false);
                    if (new File(installDirectory.getDestinationPath()).exists()) {
                        System.out.print("Installer: Created " + installDirectory.getDestinationPath());
                        System.out.println(installDirectory.getDestinationName() + " successfully");
                    } else {
                        System.out.print("Installer: Failed to create path for VM.");
                        System.out.println("This could cause installation to fail on some platforms.");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (InstallerUtil.isWindows) {
                this.installWindowsRuntime();
            }
            if (InstallerUtil.isSolaris || InstallerUtil.isLinux) {
                this.copyBundledVM();
            }
        }
    }

    /**
     * The uninstaller comes before the Mac file types, after the whole visual tree and its
     * deferrals have been installed.
     */
    public void installSelf() {
        this.installUninstaller();
        this.applyMacFileTypes();
    }

    /**
     * The flag is set before the attempt and stays true even when no uninstaller exists or its
     * install throws.
     */
    private void installUninstaller() {
        this.uninstallerInstalled = true;
        if (this.uninstaller != null) {
            try {
                this.uninstaller.install();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies the bundled JRE with shell commands. It records an uninstall entry first, removes any
     * old target, copies with cp (-Rpd on Linux keeps symbolic links) and makes everything
     * executable. vmInstalled is set first, so a second call does nothing.
     */
    public void copyBundledVM() {
        if (this.getChosenVM() == null) {
            System.getProperty("file.separator");
            final File jreSource = new VMFile(this.getBundledJREResourcePath());
            final File jreTarget = new VMFile(this.getJREDirectory());
            if (!this.vmInstalled && jreSource.exists()) {
                this.vmInstalled = true;
                System.err.println("#\n#\n#\n# INSTALLING VM\n#\n#\n#");
                // The entry text is "2 " followed by the target's full path, and the uninstallJRE
                // setting is passed along with it.
                this.getInstallInfoManager().addUninstallEntry(InstallUninstaller.class, "2 " + jreTarget.getParent() + File.separator + jreTarget.getName(), true, this.getUninstallJRE());
                if (jreTarget.exists()) {
                    InstallerUtil.runCommand("rm -Rf \"" + jreTarget.getPath() + "\"", true);
                }
                if (InstallerUtil.isLinux) {
                    InstallerUtil.runCommand("cp -Rpd \"" + jreSource.getPath() + "\" \"" + jreTarget.getPath() + "\"", true);
                } else {
                    InstallerUtil.runCommand("cp -Rp \"" + jreSource.getPath() + "\" \"" + jreTarget.getPath() + "\"", true);
                }
                InstallerUtil.runCommand("chmod -Rf a+x \"" + jreTarget.getPath() + "\"", true);
            }
        }
    }

    /**
     * Windows counterpart of copyBundledVM. It copies the JRE directory in Java, then places
     * msvcrt.dll into the system directory under folder 255 when the file is missing there; a
     * failed copy is ignored.
     */
    public void installWindowsRuntime() {
        if (this.getChosenVM() == null) {
            final String separator = System.getProperty("file.separator");
            final File jreSource = new VMFile(this.getBundledJREResourcePath());
            final File jreTarget = new VMFile(this.getJREDirectory());
            if (!this.vmInstalled && jreSource.exists()) {
                this.vmInstalled = true;
                System.err.println("#\n#\n#\n# INSTALLING VM\n#\n#\n#");
                this.getInstallInfoManager().addUninstallEntry(InstallUninstaller.class, "2 " + jreTarget.getParent() + File.separator + jreTarget.getName(), true, this.getUninstallJRE());
                try {
                    CopyDirectory.copy(jreSource.getPath(), jreTarget.getPath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                String systemDirName;
                // Windows 95 and 98 use System; every other os.name value uses System32.
                if (System.getProperty("os.name").equals("Windows 95") || System.getProperty("os.name").equals("Windows 98")) {
                    systemDirName = "System";
                } else {
                    systemDirName = "System32";
                }
                final File msvcrt = new File(MagicFolder.get(255).getPath() + "\\" + systemDirName + "\\msvcrt.dll");
                if (this.logMsvcrtPath) {
                    System.err.println("path to msvcrt.dll = " + msvcrt.getPath() + " and it already exists = " + msvcrt.exists());
                }
                if (!msvcrt.exists()) {
                    try {
                        CopyFile.copy(new File(getInstallerDataDirectory().getPath() + separator + "..\\Windows\\msvcrt.dll"), msvcrt);
                    } catch (Exception ex2) {}
                }
            }
        }
    }

    public boolean isInstallTime() {
        return this.runtimeMode == 56234;
    }

    /**
     * True when the key text begins with a decoded prefix; any failure, including from getKeyInfo,
     * gives false.
     */
    public static final boolean isRegistered() {
        try {
            return getKeyInfo().startsWith(bytesToString(Installer.registeredPrefixBytes));
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Always binds the non-visual pieces to this installer. Loading then goes ahead only when
     * feature 1048576 is on, the current locale is available and at least one locale is to be
     * built, and it covers the tree and the three action lists.
     */
    public void loadAllExternalProperties() {
        this.setPieceInstallers();
        if (!featureIsEnabled(1048576)) {
            return;
        }
        if (!this.getExternalPropertyLoader().isCurrentLocaleAvailable() || this.getLocalesToBuild().size() == 0) {
            return;
        }
        super.loadAllExternalProperties();
        final Enumeration elements = this.getStartupActions().elements();
        while (elements.hasMoreElements()) {
            ((InstallPiece)elements.nextElement()).loadAllExternalProperties();
        }
        final Enumeration elements2 = this.getPreInstallActions().elements();
        while (elements2.hasMoreElements()) {
            ((InstallPiece)elements2.nextElement()).loadAllExternalProperties();
        }
        final Enumeration elements3 = this.getPostInstallActions().elements();
        while (elements3.hasMoreElements()) {
            ((InstallPiece)elements3.nextElement()).loadAllExternalProperties();
        }
    }

    /**
     * On native Windows outside design time it loads iawin32 from the data directory's Windows
     * resource folder, then falls back to the bare name. Native flag bit 0 selects System.load
     * with a ".dll" name; otherwise SysJD.loadLibrary takes the name without extension. On Mac it
     * loads ZGMacNativeLib from the MacOS resource folder, then by bare name.
     */
    public static void loadNativeLibraries() {
        if (InstallerUtil.isWindows && !InstallerUtil.isPureJava() && !Beans.isDesignTime()) {
            final File installerDataDirectory = getInstallerDataDirectory();
            boolean iawin32Loaded = false;
            if (installerDataDirectory != null) {
                final String path = installerDataDirectory.getPath();
                final String separator = InstallerUtil.fileSeparator;
                final String dllDirectory = path + separator + "..\\Windows\\resource\\";
                System.err.println("Installer: looking for Win32 DLLs in " + dllDirectory);
                if ((InstallerUtil.getNativeFlags() & 0x1) != 0x0) {
                    try {
                        System.load(dllDirectory + "iawin32.dll");
                        iawin32Loaded = true;
                    }
                    catch (Throwable t) {
                        System.err.println("Installer: couldn't load " + dllDirectory + "iawin32.dll");
                    }
                }
                else {
                    try {
                        SysJD.loadLibrary(dllDirectory + "iawin32");
                        iawin32Loaded = true;
                    }
                    catch (Throwable t2) {
                        System.err.println("Installer: couldn't load " + dllDirectory + "iawin32");
                    }
                }
            }
            if (!iawin32Loaded) {
                System.err.println("Installer: looking for Win32 DLLs in " + Installer.variableAccess.substitute("$prop.user.dir$"));
                if ((InstallerUtil.getNativeFlags() & 0x1) != 0x0) {
                    if (!iawin32Loaded) {
                        try {
                            System.load("iawin32.dll");
                            iawin32Loaded = true;
                        }
                        catch (Throwable t3) {
                            System.err.println("Installer: couldn't load " + Installer.variableAccess.substitute("$prop.user.dir$") + "iawin32.dll");
                        }
                    }
                }
                else if (!iawin32Loaded) {
                    try {
                        SysJD.loadLibrary("iawin32");
                        iawin32Loaded = true;
                    }
                    catch (Throwable t4) {
                        System.err.println("Installer: couldn't load " + Installer.variableAccess.substitute("$prop.user.dir$") + "iawin32");
                    }
                }
            }
            // Success on Windows turns on testMode and mirrors it into DebugFlags.
            if (iawin32Loaded) {
                setTestMode(true);
            }
        }
        if (InstallerUtil.isMac && !Beans.isDesignTime()) {
            final String path = new MacFile(getInstallerDataDirectory().getPath()).getPath();
            final String separator = InstallerUtil.fileSeparator;
            final String libraryDirectory = path + separator + "../MacOS/resource/";
            try {
                System.load(libraryDirectory + "ZGMacNativeLib");
                setMacNativeLoaded(true);
            } catch (Throwable t5) {
                try {
                    System.load("ZGMacNativeLib");
                    setMacNativeLoaded(true);
                } catch (Throwable t6) {
                    System.err.println("Installer: Couldn't find shared libs.");
                    t6.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins with "/" whatever the platform before converting to an entry name; a null parent
     * counts as "", so child "a" gives "/a".
     */
    public String resolvePath(String parent, final String child) {
        if (parent == null) {
            parent = "";
        }
        String path;
        if (child != null) {
            path = parent + "/" + child;
        } else {
            path = parent;
        }
        return CustomCodeWriter.toEntryName(path);
    }

    /**
     * A null child returns the parent unnormalized (null parent becomes ""). Otherwise parent,
     * platform separator and child are joined and normalized.
     */
    public String combinePath(String parent, final String child) {
        final String separator = InstallerUtil.fileSeparator;
        if (parent == null) {
            parent = "";
        }
        if (child == null) {
            return parent;
        }
        InstallerUtil.trimPath(parent);
        InstallerUtil.trimChildPath(child);
        return InstallerUtil.normalizePath(parent + separator + child);
    }

    /**
     * Unlike combinePath, a null child still normalizes the parent.
     */
    public String appendPath(String parent, final String child) {
        final String separator = InstallerUtil.fileSeparator;
        if (parent == null) {
            parent = "";
        }
        String path;
        if (child != null) {
            path = parent + separator + child;
        } else {
            path = parent;
        }
        return InstallerUtil.normalizePath(path);
    }

    /**
     * The order matters: setInstallerFile triggers loadAllExternalProperties before the name and
     * default tree exist. createDefaultTree adds sets, bundles, steps and the uninstaller, and the
     * installer is then marked finished.
     */
    public static Installer newInstaller(final File file, final String productName) {
        System.err.println();
        System.err.println("Installer: newInstaller()");
        final Installer installer = new Installer();
        installer.setInstallerFile(file);
        installer.setProductName(productName);
        installer.setDefaultLocaleStrings();
        installer.setInstallerName("install");
        installer.createDefaultTree();
        installer.setInstallFinished(true);
        return installer;
    }

    /**
     * Compares the bits of n above bit 19 with the mask. n = 1048576 needs mask bit 0; n = 3 << 20
     * needs bits 0 and 1.
     */
    public static boolean pluginIsAvailable(final int n) {
        return (n >>> 20 & Installer.pluginMask) == (n >>> 20);
    }

    /**
     * Runs checkAuthorization once and remembers the result. Status 0 shows a dialog and exits
     * with status 0, status 1 shows a notice (a separate text for 'l') and continues, and status 2
     * shows nothing.
     */
    public final void prepareInstaller(final Frame parentFrame) {
        this.parentFrame = parentFrame;
        if (this.authorizationStatus < 0) {
            this.authorizationStatus = this.checkAuthorization();
        }
        if (this.authorizationStatus == 0) {
            final NoVMDialog noVMDialog = new NoVMDialog(parentFrame, bytesToString(Installer.unauthorizedMessageBytes));
            noVMDialog.pack();
            noVMDialog.setVisible(true);
            exit(0);
        } else if (this.authorizationStatus == 1) {
            byte[] array;
            if (Installer.edition == 'l') {
                array = Installer.provisionalMessageBytesLite;
            } else {
                array = Installer.provisionalMessageBytes;
            }
            final NoVMDialog noVMDialog2 = new NoVMDialog(parentFrame, bytesToString(array));
            noVMDialog2.pack();
            noVMDialog2.setVisible(true);
        }
    }

    /**
     * Forwards the event by reflection to the designer's manager in mode 1541 and prints any
     * failure; other modes only print a note.
     */
    public void firePropertyChange(final PropertyChangeEvent propertyChangeEvent) {
        if (this.getRuntimeMode() == 1541) {
            try {
                this.propertyChangeManager.getClass().getMethod("propertyChange", PropertyChangeEvent.class).invoke(this.propertyChangeManager, propertyChangeEvent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            System.err.println("Installer: PropertyChangeManager is not available at install time");
        }
    }

    /**
     * Each digit is the first character of Double.toString of a value in [0, 10), which is its
     * leading digit, so 4.27... gives '4'.
     */
    private static String randomDigits(final int count) {
        String digits = "";
        for (int i = 0; i < count; ++i) {
            digits = digits + new Double(Math.random() * 10.0).toString().charAt(0);
        }
        return digits;
    }

    public static final int rankEdition() {
        return rankEdition(Installer.edition);
    }

    /**
     * c 20, s 15, x 10, l 5; unknown letters rank 15, the same as 's'.
     */
    private static final int rankEdition(final char c) {
        int n = 0;
        switch (c) {
            case 'c': {
                n = 20;
                break;
            }
            case 's': {
                n = 15;
                break;
            }
            case 'x': {
                n = 10;
                break;
            }
            case 'l': {
                n = 5;
                break;
            }
            default: {
                n = 15;
                break;
            }
        }
        return n;
    }

    /**
     * Unregisters this installer from every classpath entry, then clears the list; the entries
     * must be InstallPieces for the cast to succeed.
     */
    public void removeClasspathListeners() {
        final Enumeration elements = this.classpath.elements();
        while (elements.hasMoreElements()) {
            ((InstallPiece)elements.nextElement()).removeTargetListener(this);
        }
        this.classpath.removeAllElements();
    }

    /**
     * Removes ghost directories that have no visual or install children, except the one for folder
     * 155, which getInstallDir resolves.
     */
    public void removeEmptyGhostDirectories() {
        final Enumeration visualChildren = this.getVisualChildren();
        if (visualChildren != null) {
            while (visualChildren.hasMoreElements()) {
                final Object child = visualChildren.nextElement();
                if (child != null && child instanceof GhostDirectory && ((GhostDirectory)child).getNumberVisualChildren() == 0 && ((GhostDirectory)child).getNumberInstallChildren() == 0 && ((GhostDirectory)child).getDestinationFolder().getId() != 155) {
                    ((GhostDirectory)child).removeFromTrees();
                }
            }
        }
    }

    /**
     * Mirrors addListenerToPiecesOfType but without a Rule case, and lets ListenerUnknownException
     * propagate, so one failing child stops the remaining ones.
     */
    public void removeListenerFromPiecesOfType(final Class clazz, final EventListener eventListener) throws ListenerUnknownException {
        if (this.getClass().equals(clazz)) {
            this.removeListener(eventListener);
        }
        Enumeration enumeration;
        if (clazz.equals(InstallSet.class)) {
            enumeration = this.getInstallSetChildren();
        } else if (clazz.equals(InstallBundle.class)) {
            enumeration = this.getInstallBundles();
        } else if (clazz.equals(Step.class)) {
            enumeration = this.getStepChildren();
        } else {
            enumeration = this.getActionChildren();
        }
        if (enumeration != null) {
            while (enumeration.hasMoreElements()) {
                ((ListenerSource)enumeration.nextElement()).removeListenerFromPiecesOfType(clazz, eventListener);
            }
        }
    }

    /**
     * Unmatched types are removed from billboards. Step chain links and firstStep are left
     * unchanged.
     */
    public void removeVisualChild(final HierarchicalScriptObject hierarchicalScriptObject) {
        if (hierarchicalScriptObject instanceof Action) {
            this.actions.removeElement(hierarchicalScriptObject);
        } else if (hierarchicalScriptObject instanceof InstallSet) {
            this.installSets.removeElement(hierarchicalScriptObject);
        } else if (hierarchicalScriptObject instanceof Step) {
            this.steps.removeElement(hierarchicalScriptObject);
        } else if (hierarchicalScriptObject instanceof InstallBundle) {
            this.installBundles.removeElement(hierarchicalScriptObject);
        } else {
            this.billboards.removeElement(hierarchicalScriptObject);
        }
        this.childrenDirty = true;
    }

    /**
     * A Vector size is never negative, so the early return never runs and the tree and all three
     * action lists are always saved.
     */
    public void saveAllExternalProperties() {
        if (this.getLocalesToBuild().size() < 0) {
            return;
        }
        super.saveAllExternalProperties();
        final Enumeration elements = this.getStartupActions().elements();
        while (elements.hasMoreElements()) {
            ((InstallPiece)elements.nextElement()).saveAllExternalProperties();
        }
        final Enumeration elements2 = this.getPreInstallActions().elements();
        while (elements2.hasMoreElements()) {
            ((InstallPiece)elements2.nextElement()).saveAllExternalProperties();
        }
        final Enumeration elements3 = this.getPostInstallActions().elements();
        while (elements3.hasMoreElements()) {
            ((InstallPiece)elements3.nextElement()).saveAllExternalProperties();
        }
    }

    public void setAllowCustomizeInstallSets(final boolean allowCustomizeInstallSets) {
        this.allowCustomizeInstallSets = allowCustomizeInstallSets;
    }

    /**
     * Write-once: after the first call later arrays are ignored. The input is copied, so the
     * caller's array can change afterwards without effect.
     */
    public final void setAuthorization(final byte[] array) {
        if (Installer.authorizationBytes != null) {
            return;
        }
        Installer.authorizationBytes = new byte[array.length];
        System.arraycopy(array, 0, Installer.authorizationBytes, 0, array.length);
    }

    public void setInstallerThread(final Thread installerThread) {
        this.installerThread = installerThread;
    }

    public void setInstallFinished(final boolean installFinished) {
        this.installFinished = installFinished;
    }

    public void setEditionReady(final boolean editionReady) {
        this.editionReady = editionReady;
    }

    public void setBundledJREInstall(final int bundledJREInstall) {
        this.bundledJREInstall = bundledJREInstall;
    }

    /**
     * Registers as target listener on every InstallPiece entry so targetChanged can drop entries;
     * string entries get no listener.
     */
    public void setClasspath(final Vector classpath) {
        this.classpath = classpath;
        final Enumeration elements = this.classpath.elements();
        while (elements.hasMoreElements()) {
            final Object nextElement = elements.nextElement();
            if (nextElement instanceof InstallPiece) {
                ((InstallPiece)nextElement).addTargetListener(this);
            }
        }
    }

    /**
     * Moves the listener from the old set to the new one, so targetChanged hears only the current
     * default.
     */
    public void setDefaultInstallSet(final InstallSet defaultInstallSet) {
        if (this.defaultInstallSet != null) {
            this.defaultInstallSet.removeTargetListener(this);
        }
        this.defaultInstallSet = defaultInstallSet;
        if (this.defaultInstallSet != null) {
            this.defaultInstallSet.addTargetListener(this);
        }
    }

    public void setDefaultInstallSetIndex(final int defaultInstallSetIndex) {
        this.defaultInstallSetIndex = defaultInstallSetIndex;
    }

    /**
     * Takes name, splash and rules-failed message from the message bundle.
     */
    public void setDefaultLocaleStrings() {
        this.setInstallerName(Messages.getString("Installer.InstallerName"));
        this.setUserSplashName(Installer.defaultSplashName);
        this.setUserSplashPath(Installer.defaultSplashPath);
        this.setRulesFailedMessage(Messages.getString("Installer.RulesFailedMessage"));
    }

    /**
     * Builds the default tree. Sets and bundles depend on edition rank, then the icon and nine
     * wizard steps are added, locales are chosen, properties are saved, and for rank 15 and up an
     * uninstaller is placed under the install folder.
     */
    public void createDefaultTree() {
        this.setAllowCustomizeInstallSets(false);
        // Makes sure a ghost directory for the install folder exists before anything else is
        // added.
        this.getGhostDirectory(MagicFolder.get(155));
        final Billboard billboard = new Billboard();
        this.addVisualChild(billboard);
        InstallBundle helpBundle = null;
        InstallPiece extraSet = new InstallSet();
        InstallPiece extraBundle = new InstallBundle();
        InstallBundle applicationBundle;
        // Ranks 15 and up get typical and minimal sets. Typical installs the application and help
        // bundles, minimal only the application bundle, and both bundles install the billboard.
        if (rankEdition() >= 15) {
            final InstallSet minimalSet = new InstallSet();
            final InstallSet typicalSet = new InstallSet();
            typicalSet.setVariant("typical");
            typicalSet.setInstallSetName(Messages.getString("InstallSet.typical.InstallSetName"));
            typicalSet.setDescription(Messages.getString("InstallSet.typical.Description"));
            typicalSet.setImagePath("com/zerog/ia/installer/images/");
            typicalSet.setImageName("typicalIcon.gif");
            minimalSet.setVariant("minimal");
            minimalSet.setInstallSetName(Messages.getString("InstallSet.minimal.InstallSetName"));
            minimalSet.setDescription(Messages.getString("InstallSet.minimal.Description"));
            minimalSet.setImagePath("com/zerog/ia/installer/images/");
            minimalSet.setImageName("minimalIcon.gif");
            this.addVisualChild(typicalSet);
            this.addVisualChild(minimalSet);
            this.addInstallChild(typicalSet);
            this.addInstallChild(minimalSet);
            applicationBundle = new InstallBundle();
            helpBundle = new InstallBundle();
            applicationBundle.setVariant("application");
            applicationBundle.setBundleName(Messages.getString("InstallBundle.application.BundleName"));
            applicationBundle.setDescription(Messages.getString("InstallBundle.application.Description"));
            helpBundle.setVariant("help");
            helpBundle.setBundleName(Messages.getString("InstallBundle.help.BundleName"));
            helpBundle.setDescription(Messages.getString("InstallBundle.help.Description"));
            this.addVisualChild(applicationBundle);
            this.addVisualChild(helpBundle);
            typicalSet.addInstallChild(applicationBundle);
            typicalSet.addInstallChild(helpBundle);
            minimalSet.addInstallChild(applicationBundle);
            applicationBundle.addInstallChild(billboard);
            helpBundle.addInstallChild(billboard);
        } else {
            final InstallSet fullSet = new InstallSet();
            fullSet.setVariant("typical");
            fullSet.setDescription("This will install all the files for your application.");
            fullSet.setImagePath("com/zerog/ia/installer/images/");
            fullSet.setImageName("typicalIcon.gif");
            fullSet.setInstallSetName("Full Install");
            fullSet.setShortName("Full");
            this.addVisualChild(fullSet);
            this.addInstallChild(fullSet);
            applicationBundle = new InstallBundle();
            applicationBundle.setVariant("application");
            applicationBundle.setBundleName(Messages.getString("InstallBundle.application.BundleName"));
            applicationBundle.setDescription(Messages.getString("InstallBundle.application.Description"));
            this.addVisualChild(applicationBundle);
            fullSet.addInstallChild(applicationBundle);
            applicationBundle.addInstallChild(billboard);
            extraSet = new InstallSet();
            extraBundle = new InstallBundle();
            extraSet.addVisualChild(extraBundle);
            extraSet.addInstallChild(extraBundle);
            this.addInstallChild(extraSet);
            this.addVisualChild(extraSet);
        }
        this.setMungeNamesSolaris(true);
        this.setUnixUmask("002");
        // Large and small icon images are bound to this installer under a reference name derived
        // from its own.
        this.installerIcon = new BindingWin32("com/zerog/ia/installer/images/", "installIcon.gif", "com/zerog/ia/installer/images/", "installIconSmall.gif");
        this.installerIcon.setReferenceName(String.valueOf(this.getReferenceName()) + "Icon");
        this.installerIcon.setInstaller(this);
        final Intro intro = new Intro();
        intro.setStepMaster(this.stepMaster);
        intro.setReferenceName("intro");
        // A backslash is appended whatever the platform before the license step takes the path.
        String resourcePath = getResourceDirectory().getAbsolutePath();
        if (!resourcePath.endsWith("\\")) {
            resourcePath = resourcePath + "\\";
        }
        final LicenseAgr licenseAgr = new LicenseAgr();
        licenseAgr.setStepMaster(this.stepMaster);
        licenseAgr.setReferenceName("license");
        licenseAgr.setEnabled(false);
        licenseAgr.setAgreeWithLicenseByDefault(true);
        licenseAgr.setPath(resourcePath);
        licenseAgr.setFileName("jreLicense.txt");
        final ImportantNote importantNote = new ImportantNote();
        importantNote.setStepMaster(this.stepMaster);
        importantNote.setReferenceName("note");
        importantNote.setEnabled(false);
        final InstallDir installDir = new InstallDir();
        installDir.setStepMaster(this.stepMaster);
        installDir.setReferenceName("setDir");
        final ShortcutLoc shortcutLoc = new ShortcutLoc();
        shortcutLoc.setStepMaster(this.stepMaster);
        shortcutLoc.setReferenceName("shortcut");
        shortcutLoc.setEnabled(false);
        final ChooseJavaVM chooseJavaVM = new ChooseJavaVM();
        chooseJavaVM.setStepMaster(this.stepMaster);
        chooseJavaVM.setReferenceName("vm");
        // Every rank from 10 up disables the VM step; only 'l' (rank 5) enables it with all three
        // VM kinds allowed.
        if (rankEdition() >= 10) {
            chooseJavaVM.setEnabled(false);
        } else {
            chooseJavaVM.setEnabled(true);
            chooseJavaVM.setCanUseJRE(true);
            chooseJavaVM.setCanUseJDK(true);
            chooseJavaVM.setCanUseMicrosoft(true);
            chooseJavaVM.setUserHasVMChoice(false);
        }
        final ChooseInstallSet chooseInstallSet = new ChooseInstallSet();
        chooseInstallSet.setStepMaster(this.stepMaster);
        chooseInstallSet.setReferenceName("chooseSet");
        // A disabled chooser makes selectInstallSet pin the default set later.
        chooseInstallSet.setEnabled(false);
        final InstallProgress installProgress = new InstallProgress();
        installProgress.setStepMaster(this.stepMaster);
        installProgress.setReferenceName("progress");
        final InstallComplete installComplete = new InstallComplete();
        installComplete.setStepMaster(this.stepMaster);
        installComplete.setReferenceName("complete");
        this.showIntro = true;
        this.showInstallComplete = true;
        // addVisualChild links the steps in exactly this order: intro, license, note, directory,
        // shortcut, VM, set chooser, progress, complete.
        this.addVisualChild(intro);
        this.addVisualChild(licenseAgr);
        this.addVisualChild(importantNote);
        this.addVisualChild(installDir);
        this.addVisualChild(shortcutLoc);
        this.addVisualChild(chooseJavaVM);
        this.addVisualChild(chooseInstallSet);
        this.addVisualChild(installProgress);
        this.addVisualChild(installComplete);
        // When feature 1048576 is on, the locales to build are every available locale whose
        // registry entry is available, stored as Locale.toString names such as "en_US".
        if (featureIsEnabled(1048576)) {
            final Vector availableLocales = ExternalPropertyLoader.getAvailableLocales();
            final Vector localeNames = new Vector(availableLocales.size());
            for (int i = 0; i < availableLocales.size(); ++i) {
                final Locale locale = (Locale)availableLocales.elementAt(i);
                if (LocaleRegistry.get(locale).isAvailable()) {
                    localeNames.addElement(locale.toString());
                }
            }
            this.setLocalesToBuild(localeNames);
        }
        // Properties are saved before the uninstaller pieces are added, so those pieces are not
        // part of this save.
        this.saveAllExternalProperties();
        // helpBundle is non-null here because the first branch above ran under the same
        // condition.
        if (rankEdition() >= 15) {
            // The uninstaller data directory goes under the install folder's ghost directory and
            // is installed by both bundles; helpBundle is set because this condition matches the
            // earlier branch.
            final FileAction uninstallerData = new InstallDirectory();
            uninstallerData.setDestinationName("UninstallerData");
            this.getGhostDirectory(MagicFolder.get(155)).addVisualChild(uninstallerData);
            applicationBundle.addInstallChild(uninstallerData);
            helpBundle.addInstallChild(uninstallerData);
            final InstallUninstaller installUninstaller = new InstallUninstaller(true);
            installUninstaller.setDestinationName("Uninstall " + this.getProductName());
            uninstallerData.addVisualChild(installUninstaller);
            installUninstaller.addToInstallTree();
        }
        else {
            // Removes the extra pair made in the low-rank branch, leaving the full set as the only
            // set.
            extraBundle.removeFromTrees();
            extraSet.removeFromTrees();
        }
    }

    public void setDisplayProductName(final boolean displayProductName) {
        this.displayProductName = displayProductName;
    }

    /**
     * Marks every set other than the default with DoNotInstallRule; calling it again adds another
     * rule to each.
     */
    public void disableOtherInstallSets() {
        final Enumeration elements = this.installSets.elements();
        final InstallSet defaultInstallSet = this.getDefaultInstallSet();
        while (elements.hasMoreElements()) {
            final InstallPiece installSet = (InstallSet)elements.nextElement();
            if (!installSet.equals(defaultInstallSet)) {
                installSet.addRule(new DoNotInstallRule());
            }
        }
    }

    /**
     * Two true calls and one false call leave the count at 1, which still reports true; extra
     * false calls stop at 0.
     */
    public void setHaveConsoleLaunchers(final boolean haveConsoleLaunchers) {
        if (haveConsoleLaunchers) {
            ++this.consoleLaunchers;
        } else {
            --this.consoleLaunchers;
        }
        if (this.consoleLaunchers < 0) {
            this.consoleLaunchers = 0;
        }
    }

    /**
     * Keeps the copy in DebugFlags in step with this field.
     */
    public static void setMacNativeLoaded(final boolean macNativeLoaded) {
        Installer.macNativeLoaded = macNativeLoaded;
        DebugFlags.macNativeLoaded = macNativeLoaded;
    }

    public static void setTestMode(final boolean testMode) {
        Installer.testMode = testMode;
        DebugFlags.testMode = testMode;
    }

    /**
     * Accepts and ignores the value; the install folder is always resolved from folder 155 through
     * getInstallDir.
     */
    public void setInstallDir(final InstallDirMF installDirMF) {
    }

    public void setInstallationDestinationAbsolute(final boolean b) {
    }

    public void setInstallationDestinationAbsoluteSolaris(final boolean b) {
    }

    public void setInstallationDestinationAbsoluteWin32(final boolean b) {
    }

    /**
     * Changes the shared install-folder object itself, so every user of folder 155 sees the new
     * path.
     */
    public void setInstallationDestinationPath(final String magicFolderPath) {
        this.getInstallDir().setMagicFolderPath(magicFolderPath);
    }

    public void setInstallationDestinationPathSolaris(final String s) {
    }

    public void setInstallationDestinationPathWin32(final String s) {
    }

    /**
     * Makes the install folder relative to another magic folder, resolved by id.
     */
    public void setInstallationDestinationRelativeTo(final int magicFolderId) {
        this.getInstallDir().setMagicFolder(MagicFolder.get(magicFolderId));
    }

    public void setInstallationDestinationRelativeToSolaris(final int n) {
    }

    public void setInstallationDestinationRelativeToWin32(final int n) {
    }

    public void setInstallerIcon(final BindingWin32 installerIcon) {
        this.installerIcon = installerIcon;
    }

    public void setInstallerName(final String installerName) {
        this.installerName = installerName;
    }

    /**
     * Binds the startup, pre-install and post-install pieces to this installer before their
     * properties load.
     */
    private void setPieceInstallers() {
        final Enumeration elements = this.getStartupActions().elements();
        while (elements.hasMoreElements()) {
            ((InstallPiece)elements.nextElement()).setInstaller(this);
        }
        final Enumeration elements2 = this.getPreInstallActions().elements();
        while (elements2.hasMoreElements()) {
            ((InstallPiece)elements2.nextElement()).setInstaller(this);
        }
        final Enumeration elements3 = this.getPostInstallActions().elements();
        while (elements3.hasMoreElements()) {
            ((InstallPiece)elements3.nextElement()).setInstaller(this);
        }
    }

    public void setInstallerWindowName(final String installerWindowName) {
        this.installerWindowName = installerWindowName;
    }

    public void setJREDirectoryName(final String jreDirectoryName) {
        this.jreDirectoryName = jreDirectoryName;
    }

    public void setJREInstallDirectory(final int jreInstallDirectory) {
        this.jreInstallDirectory = jreInstallDirectory;
    }

    /**
     * Names starting with "lax." keep their name; all others get a "prop." prefix, so user.home
     * becomes prop.user.home, read elsewhere as $prop.user.home$.
     */
    private void copySystemProperties() {
        final Properties properties = System.getProperties();
        final Enumeration propertyNames = properties.propertyNames();
        while (propertyNames.hasMoreElements()) {
            final String name = (String)propertyNames.nextElement();
            if (name.indexOf("lax.") == 0) {
                Installer.variableAccess.setVariable(name, properties.getProperty(name));
                continue;
            }
            Installer.variableAccess.setVariable("prop." + name, properties.getProperty(name));
        }
    }

    public void setLocalesToBuild(final Vector localesToBuild) {
        this.localesToBuild = localesToBuild;
    }

    /**
     * Only on Mac, and only when MacFileTyper.create returns an object.
     */
    private void applyMacFileTypes() {
        if (InstallerUtil.isMac) {
            final MacFileTyper macFileTyper = MacFileTyper.create(this);
            if (macFileTyper != null) {
                macFileTyper.apply();
            }
        }
    }

    public void setMungeNamesSolaris(final boolean mungeNamesSolaris) {
        this.mungeNamesSolaris = mungeNamesSolaris;
    }

    public void setPostInstallActions(final Vector postInstallActions) {
        this.postInstallActions = postInstallActions;
    }

    public void setPreInstallActions(final Vector preInstallActions) {
        this.preInstallActions = preInstallActions;
    }

    /**
     * PRODUCT_NAME is updated only when variableAccess has been set; the field changes either way.
     */
    public void setProductName(final String productName) {
        if (Installer.variableAccess != null) {
            Installer.variableAccess.setVariable("PRODUCT_NAME", productName);
        }
        this.productName = productName;
    }

    /**
     * Setting the file also reloads external properties, which needs the action lists created in
     * initCommon.
     */
    public void setInstallerFile(final File file) {
        this.installerFile = file;
        this.loadAllExternalProperties();
    }

    public void setRulesFailedMessage(final String rulesFailedMessage) {
        this.rulesFailedMessage = rulesFailedMessage;
    }

    public void setVerified(final boolean verified) {
        this.verified = verified;
    }

    /**
     * Outside design time the text is printed with a separator line; it is stored either way.
     */
    public static void setScriptBuildInfo(final String scriptBuildInfo) {
        if (!Beans.isDesignTime()) {
            System.out.println("Installer: InstallAnywhere " + scriptBuildInfo);
            System.out.println("__________________________________________________________________________");
            System.out.println();
        }
        Installer.scriptBuildInfo = scriptBuildInfo;
    }

    public void setInstallSet(final InstallSet installSet) {
        this.installSet = installSet;
    }

    public void setShortcutDestinationAbsoluteMacOS(final boolean b) {
    }

    public void setShortcutDestinationAbsoluteOS2(final boolean b) {
    }

    public void setShortcutDestinationAbsoluteSolaris(final boolean b) {
    }

    public void setShortcutDestinationAbsoluteWin32(final boolean b) {
    }

    /**
     * The path and relative-folder setters write into the shared shortcut folder per platform; the
     * Win32 path setter is empty, while the Win32 relative-folder setter does take effect.
     */
    public void setShortcutDestinationPathMacOS(final String path) {
        this.getShortcutDir().setMacMagicFolderPath(path);
    }

    public void setShortcutDestinationPathOS2(final String path) {
        this.getShortcutDir().setOs2MagicFolderPath(path);
    }

    public void setShortcutDestinationPathSolaris(final String path) {
        this.getShortcutDir().setSolarisMagicFolderPath(path);
    }

    public void setShortcutDestinationPathWin32(final String s) {
    }

    public void setShortcutDestinationRelativeToMacOS(final int magicFolderId) {
        this.getShortcutDir().setMacMagicFolder(MagicFolder.get(magicFolderId));
    }

    public void setShortcutDestinationRelativeToOS2(final int magicFolderId) {
        this.getShortcutDir().setOs2MagicFolder(MagicFolder.get(magicFolderId));
    }

    public void setShortcutDestinationRelativeToSolaris(final int magicFolderId) {
        this.getShortcutDir().setSolarisMagicFolder(MagicFolder.get(magicFolderId));
    }

    public void setShortcutDestinationRelativeToWin32(final int magicFolderId) {
        this.getShortcutDir().setWin32MagicFolder(MagicFolder.get(magicFolderId));
    }

    public void setShortcutDir(final ShortcutsMF shortcutsMF) {
    }

    public void setShowInstallComplete(final boolean showInstallComplete) {
        this.showInstallComplete = showInstallComplete;
    }

    public void setShowIntro(final boolean showIntro) {
        this.showIntro = showIntro;
    }

    /**
     * EMPTY_STRING and NULL both map to the empty string.
     */
    private void setEmptyVariables() {
        Installer.variableAccess.setVariable("EMPTY_STRING", "");
        Installer.variableAccess.setVariable("NULL", "");
    }

    public void setStartupActions(final Vector startupActions) {
        this.startupActions = startupActions;
    }

    public void setUninstallJRE(final boolean uninstallJRE) {
        this.uninstallJRE = uninstallJRE;
    }

    public void setUninstaller(final InstallUninstaller uninstaller) {
        this.uninstaller = uninstaller;
    }

    /**
     * Variable names such as "$/$" map to text that refers to the platform separator variables.
     */
    private void setSeparatorVariables() {
        Installer.variableAccess.setVariable("$/$", "$prop.file.separator$");
        Installer.variableAccess.setVariable("$\\$", "$prop.file.separator$");
        Installer.variableAccess.setVariable("$:$", "$prop.path.separator$");
        Installer.variableAccess.setVariable("$;$", "$prop.path.separator$");
    }

    /**
     * A null umask throws from normalizeUnixUmask.
     */
    public void setUnixUmask(final String unixUmask) {
        this.unixUmask = this.normalizeUnixUmask(unixUmask);
    }

    public void setUserSplashName(final String userSplashName) {
        this.userSplashName = userSplashName;
    }

    public void setUserSplashPath(final String userSplashPath) {
        this.userSplashPath = userSplashPath;
    }

    /**
     * Prints a stack trace on each call before renaming the window.
     */
    public void setVisualName(final String installerWindowName) {
        Thread.dumpStack();
        this.setInstallerWindowName(installerWindowName);
    }

    public void setChosenVM(final InstallAction chosenVM) {
        this.chosenVM = chosenVM;
    }

    public void setWantCdRom(final boolean wantCdRom) {
        this.wantCdRom = wantCdRom;
    }

    public void setWantLinux(final boolean wantLinux) {
        this.wantLinux = wantLinux;
    }

    public void setWantMacOS(final boolean wantMacOS) {
        this.wantMacOS = wantMacOS;
    }

    public void setWantMacOSNoVM(final boolean wantMacOSNoVM) {
        this.wantMacOSNoVM = wantMacOSNoVM;
    }

    public void setWantOS2NoVM(final boolean wantOS2NoVM) {
        this.wantOS2NoVM = wantOS2NoVM;
    }

    public void setWantPureJava(final boolean wantPureJava) {
        this.wantPureJava = wantPureJava;
    }

    public void setWantSolaris(final boolean wantSolaris) {
        this.wantSolaris = wantSolaris;
    }

    public void setWantUnInstaller(final boolean wantUnInstaller) {
        this.wantUnInstaller = wantUnInstaller;
    }

    public void setWantUnixNoVM(final boolean wantUnixNoVM) {
        this.wantUnixNoVM = wantUnixNoVM;
    }

    public void setWantWeb(final boolean wantWeb) {
        this.wantWeb = wantWeb;
    }

    public void setWantWindows(final boolean wantWindows) {
        this.wantWindows = wantWindows;
    }

    public void setWantWindowsNoVM(final boolean wantWindowsNoVM) {
        this.wantWindowsNoVM = wantWindowsNoVM;
    }

    /**
     * Moves the listener from the old executable to the new one; targetChanged clears this field
     * when the target changes.
     */
    public void setWizardME(final MakeExecutable wizardMakeExecutable) {
        if (this.wizardMakeExecutable != null) {
            this.wizardMakeExecutable.removeTargetListener(this);
        }
        this.wizardMakeExecutable = wizardMakeExecutable;
        if (this.wizardMakeExecutable != null) {
            this.wizardMakeExecutable.addTargetListener(this);
        }
    }

    public void setWizardSC(final CreateShortcut wizardShortcut) {
        if (this.wizardShortcut != null) {
            this.wizardShortcut.removeTargetListener(this);
        }
        this.wizardShortcut = wizardShortcut;
        if (this.wizardShortcut != null) {
            this.wizardShortcut.addTargetListener(this);
        }
    }

    /**
     * Opens install.log.temp with a 64 KB buffer and hands it to the info manager; on failure the
     * manager keeps its previous stream and a message is printed.
     */
    private void setupInstallLog() {
        this.installLogFile = new VMFile("install.log.temp");
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(this.installLogFile), 65536);
        } catch (IOException ex) {
            System.err.println("Installer.setupIIMStream(): installer log failed to be created.");
            return;
        }
        this.installInfoManager.setOutputStream(out);
    }

    /**
     * Prints a stack trace, shows the rules-failed message with an OK button, then exits with
     * status 0.
     */
    public void showRulesFailureAndExit() {
        Thread.dumpStack();
        new NoVMDialog(this.parentFrame, this.getRulesFailedMessage(), new String[] { "OK" }).show();
        exit();
    }

    /**
     * When the parent is the installer, the two bundles trade places in installBundles; the
     * parent's own visual child list is then swapped as well.
     */
    public void swapChildren(final Object parent, final Object first, final Object second) {
        if (parent instanceof Installer) {
            final int firstIndex = this.installBundles.indexOf(first);
            final int secondIndex = this.installBundles.indexOf(second);
            this.installBundles.setElementAt(first, secondIndex);
            this.installBundles.setElementAt(second, firstIndex);
        }
        ((InstallPiece)parent).swapVisualChildren(first, second);
    }

    /**
     * Swapping sets changes getDefaultInstallSetIndex and which set targetChanged falls back to.
     */
    public void swapInstallSets(final Object first, final Object second) {
        final int firstIndex = this.installSets.indexOf(first);
        final int secondIndex = this.installSets.indexOf(second);
        this.installSets.setElementAt(first, secondIndex);
        this.installSets.setElementAt(second, firstIndex);
        this.swapVisualChildren(first, second);
    }

    /**
     * The first test is not part of the else chain, so a make-executable source is also removed
     * from the classpath after being cleared. A changed default set is replaced by the first set,
     * or by the second if it was the first; a lone set stays.
     */
    public void targetChanged(final TargetEvent targetEvent) {
        final InstallPiece installPiece = (InstallPiece)targetEvent.getSource();
        if (installPiece == this.wizardMakeExecutable) {
            this.setWizardME(null);
        }
        if (installPiece == this.wizardShortcut) {
            this.setWizardSC(null);
        } else if (installPiece == this.defaultInstallSet) {
            if (this.installSets.size() > 0) {
                if (this.defaultInstallSet == this.installSets.elementAt(0)) {
                    if (this.installSets.size() > 1) {
                        this.setDefaultInstallSet((InstallSet) this.installSets.elementAt(1));
                    }
                } else {
                    this.setDefaultInstallSet((InstallSet) this.installSets.elementAt(0));
                }
            }
        } else {
            this.classpath.removeElement(installPiece);
        }
    }

    /**
     * Null lists are skipped.
     */
    private void updatePieces(final Vector vector) {
        if (vector != null) {
            final Enumeration elements = vector.elements();
            while (elements.hasMoreElements()) {
                ((InstallPiece)elements.nextElement()).updatePiece();
            }
        }
    }

    /**
     * Updates only the three non-visual lists, in startup, pre-install, post-install order.
     */
    public void updatePieceSelf() {
        System.err.println("Installer: updatePieceSelf(): updating non visual-tree pieces.");
        this.updatePieces(this.getStartupActions());
        this.updatePieces(this.getPreInstallActions());
        this.updatePieces(this.getPostInstallActions());
    }

    public static final void placeholder() {
    }

    /**
     * Fills 10 bytes with sixteen 5-bit values through BitUtil.setBits, each value from
     * base32Alphabet.indexOf on a substring of s. It then recomputes the checksum, ignoring index
     * 4, and requires index 3 to be at most 33. Any exception gives false.
     */
    private static final boolean isValidLicenseID(final String s) {
        try {
            final byte[] array = new byte[10];
            boolean b = true;
            try {
                for (int i = 0; i < array.length * 8 / 5; ++i) {
                    BitUtil.setBits(array, i * 5, 5, Installer.base32Alphabet.indexOf(s.substring(i, i)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                b = false;
            }
            long n = 0L;
            for (int j = 0; j < 10; ++j) {
                if (j != 4) {
                    n += array[j];
                }
            }
            if (n != array[4] % 255 || array[3] > 33) {
                b = false;
            }
            return b;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Only the bundled JRE is counted; with none present the cached size is 0.
     */
    public long getInstallSize() {
        if (this.cachedSize != -1L) {
            return this.cachedSize;
        }
        if (this.isBundledJREPresent()) {
            final long cachedSize = InstallerUtil.sizeOf(this.getBundledJREResourcePath());
            this.cachedSize = cachedSize;
            return cachedSize;
        }
        this.cachedSize = 0L;
        return 0L;
    }

    /**
     * Always false unless feature 1048576 is on; names compare as exact strings such as "en_US".
     */
    public boolean hasLocale(final String localeName) {
        if (!featureIsEnabled(1048576)) {
            return false;
        }
        final Vector localesToBuild = this.getLocalesToBuild();
        for (int i = localesToBuild.size() - 1; i >= 0; --i) {
            if (localeName.equals(localesToBuild.elementAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the three action lists first, then the filtered visual children, printing and skipping
     * any failure.
     */
    public void zipCustomCode(final CustomCodeWriter customCodeWriter) throws IOException {
        this.zipCustomCodeVector(this.getStartupActions(), customCodeWriter);
        this.zipCustomCodeVector(this.getPreInstallActions(), customCodeWriter);
        this.zipCustomCodeVector(this.getPostInstallActions(), customCodeWriter);
        final Enumeration visualChildren = this.getVisualChildren();
        if (visualChildren != null) {
            while (visualChildren.hasMoreElements()) {
                final InstallPiece installPiece = (InstallPiece)visualChildren.nextElement();
                try {
                    installPiece.zipCustomCode(customCodeWriter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void zipCustomCodeVector(final Vector vector, final CustomCodeWriter customCodeWriter) {
        if (vector != null) {
            final Enumeration elements = vector.elements();
            while (elements.hasMoreElements()) {
                final InstallPiece installPiece = (InstallPiece)elements.nextElement();
                try {
                    installPiece.zipCustomCode(customCodeWriter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Same order as zipCustomCode; a child's exception is printed so the rest are still written.
     */
    public void zipTo(final ZipLayer zipLayer) throws Exception {
        this.zipVector(this.getStartupActions(), zipLayer);
        this.zipVector(this.getPreInstallActions(), zipLayer);
        this.zipVector(this.getPostInstallActions(), zipLayer);
        final Enumeration visualChildren = this.getVisualChildren();
        if (visualChildren != null) {
            while (visualChildren.hasMoreElements()) {
                final InstallPiece installPiece = (InstallPiece)visualChildren.nextElement();
                try {
                    installPiece.zipTo(zipLayer);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void zipVector(final Vector vector, final ZipLayer zipLayer) {
        if (vector != null) {
            final Enumeration elements = vector.elements();
            while (elements.hasMoreElements()) {
                final InstallPiece installPiece = (InstallPiece)elements.nextElement();
                try {
                    installPiece.zipTo(zipLayer);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    static {
        // Class-level setup: the fixed calendar, registration, edition 'c', MAX_RETRIES 8, the
        // decoded license ID and alphabet, splash defaults from the message bundle, and the byte
        // tables that bytesToString decodes when used.
        Installer.calendar = Calendar.getInstance();
        Installer.calendar.set(2000, 7, 18);
        ComponentRegistry.register(Installer.class, "Installer", null);
        Installer.edition = 'c';
        Installer.doneEventName = "InstallerDone";
        Installer.testMode = false;
        Installer.macNativeLoaded = false;
        Installer.MAX_RETRIES = 8;
        Installer.licenseIDBytes = new byte[] { 54, 53, 61, 57, 52, 64, 105, 112, 112, 113, 40, 84, 99, 98, 49, 48 };
        // Decoded here, before anything else can read it.
        Installer.licenseID = bytesToString(Installer.licenseIDBytes);
        spareBytes = new byte[] { 35, 101, 99, 126, 101, 82, 117, 118, 101, 98, 96, 127, 97, 102, 97, 106, 126 };
        authorizationMarkerBytes = new byte[] { 82, 117, 119, 111, 80, 101, 114, 101, 112 };
        Installer.authorizedFlag = false;
        Installer.pluginMask = 0;
        Installer.defaultSplashPath = Messages.getString("Installer.UserSplashPath");
        Installer.defaultSplashName = Messages.getString("Installer.UserSplashName");
        Installer.tempDirectories = new Vector();
        Installer.runtimeKeyInfoBytes = new byte[] { 94, 101, 109, 121, 36, 112, 108, 108, 113, 100, 99, 46, 121, 96, 100, 113, 32, 127, 102, 110, 105, 112, 126, 127, 105, 116, 97, 98, 100, 35, 105, 103, 101, 98, 32, 103, 127, 40, 99, 96, 116, 124, 101, 111, 104, 35, 112, 99, 105, 104, 36 };
        Installer.missingLookupKeyInfoBytes = new byte[] { 84, 101, 114, 101, 100, 99, 121, 119, 101, 114, 110, 101 };
        Installer.defaultKeyInfoBytes = new byte[] { 74, 111, 100, 96, 100, 117, 99, 110, 37, 115, 105, 60 };
        Installer.lookupMethodSixBytes = new byte[] { 101, 109, 113, 78, 105, 110, 113, 96, 109, 127, 67, 100, 101, 103 };
        Installer.keyInfoPrefixBytes = new byte[] { 80, 114, 101, 100, 102, 33, 96, 101, 98, 105, 96, 120, 101, 32, 36, 97, 104, 100, 96, 115, 98, 117, 108, 124, 33, 100, 99, 126, 121, 96, 99, 101, 100, 113, 114, 37, 126, 101, 103, 120, 32, 101, 115, 126, 101, 115, 105, 44, 96, 108, 113, 105, 114, 36 };
        Installer.keyInfoSuffixBytes = new byte[] { 42, 105, 99, 121, 113, 36, 48 };
        Installer.lookupMethodFourBytes = new byte[] { 100, 105, 117, 67, 110, 101, 99, 105, 124, 100, 69, 71 };
        Installer.editionMismatchPrefixBytes = new byte[] { 80, 101, 104, 36, 112, 99, 121, 112, 103, 110, 105, 35, 101, 96, 37, 66, 97, 112, 117, 111, 105, 96, 69, 98, 117, 120, 103, 105, 126, 97, 44, 124, 97, 116, 35, 110, 121, 96, 38, 127, 112, 110, 111, 105, 35, 98, 117, 38, 112, 101, 104, 36 };
        Installer.editionMismatchMiddleBytes = new byte[] { 32, 101, 104, 100, 112, 98, 111, 102, 32, 35, 89, 96, 101, 35, 101, 96, 127, 36, 112, 103, 126, 41, 116, 96, 45, 101, 116, 116, 97, 96, 117, 114, 103, 101, 111, 41, 112, 105, 37, 123, 112, 101, 40, 100, 112, 46, 110, 111, 121, 36, 121, 100, 101, 32 };
        Installer.editionMismatchSuffixBytes = new byte[] { 46, 105, 101, 107, 112, 101, 100, 97, 41, 34, 80, 111, 98, 96, 112, 97, 32, 101, 104, 116, 32, 116, 101, 103, 32, 101, 115, 113, 117, 108, 112, 112, 110, 110, 127, 105, 36, 105, 100, 117, 32 };
        Installer.editionFileBytes = new byte[] { 117, 100, 105, 114, 114, 101, 118, 127, 105, 116, 105, 114, 117, 99, 101, 99 };
        Installer.invalidEditionPrefixBytes = new byte[] { 78, 105, 101, 107, 96, 117, 99, 46, 69, 99, 121, 124, 32, 100, 110, 101, 109, 117, 99, 113, 108, 96, 37, 98, 96, 117, 37, 114, 102, 112, 113, 96, 100, 101, 118, 41, 101, 99, 37, 66, 106, 117, 118, 97, 104, 96, 68, 108, 117, 127, 104, 99, 112, 101, 15, 121, 112, 110, 100, 121, 44, 113, 102, 32, 50, 37, 55, 46, 63, 44, 96, 127, 110, 32, 101, 98, 33, 96, 98, 110, 96, 110, 114, 32, 127, 100, 96, 98, 111, 41, 34, 80, 106, 117, 34, 117, 104, 103, 121, 110, 97, 44, 108, 97, 116, 99, 14, 121, 96, 102, 111, 96, 115, 110, 111, 41, 99, 34, 101, 118, 96, 98, 47, 118, 96, 116, 101, 100, 97, 98, 101, 110, 101, 119, 32, 99, 105, 101, 107, 96, 117, 99, 46, 101, 99, 121, 44 };
        Installer.invalidEditionSuffixBytes = new byte[] { 93, 111, 99, 110, 119, 111, 34, 101, 106, 96, 115, 101, 108, 113, 35, 112, 100, 99, 97, 116, 78, 127, 99, 112, 101, 99, 33, 101, 108, 96 };
        Installer.lookupMethodFiveBytes = new byte[] { 101, 103, 126, 65, 98, 126, 111, 89, 99, 114, 117, 102, 97, 102, 81, 106, 100, 101, 103 };
        Installer.invalidKeyMessageBytes = new byte[] { 94, 101, 99, 46, 101, 99, 121, 44, 112, 103, 117, 46, 112, 97, 32, 101, 115, 113, 104, 99, 114, 117, 96, 96, 111, 36, 112, 109, 47, 115, 126, 103, 47, 98, 117, 42, 96, 99, 117, 44, 113, 115, 106, 36, 115, 97, 116, 110, 15, 99, 96, 101, 99, 113, 37, 124, 96, 112, 126, 101, 98, 101, 120, 39, 105, 110, 33, 76, 108, 113, 116, 99, 110, 105, 64, 102, 127, 112, 99, 110, 127, 105, 35, 34, 85, 102, 96, 98, 117, 100, 44, 111, 106, 104, 116, 105, 103, 112, 5, 115, 101, 96, 98, 127, 70, 80, 99, 121, 96, 69, 35, 101, 96, 111, 36, 112, 103, 46, 121, 116, 112, 109, 101, 100, 116, 97, 32, 101, 34, 103, 101, 127, 41, 96, 105, 101, 107, 96, 101, 104, 36 };
        Installer.keyInfo = null;
        Installer.base32SourceBytes = new byte[] { 73, 72, 71, 70, 69, 68, 67, 66, 74, 73, 72, 71, 70, 85, 84, 83, 82, 81, 80, 94, 93, 92, 91, 90, 56, 55, 54, 53, 52, 51, 50, 49 };
        // Decoded from 32 source bytes; generateLicenseID and isValidLicenseID depend on it being
        // set before first use.
        base32Alphabet = bytesToString(Installer.base32SourceBytes);
        unusedBytes1 = new byte[] { 68, 96, 101, 98, 98, 127, 99, 64, 68, 41, 101, 99, 126, 117, 115, 121, 124 };
        unusedBytes2 = new byte[] { 117, 125, 111, 120, 46, 98, 101, 99, 101 };
        unusedBytes3 = new byte[] { 101, 109, 127, 104, 46, 97, 102, 97, 106 };
        unusedBytes4 = new byte[] { 98, 105, 108 };
        Installer.pluginStrings = new Vector(0, 1);
        pluginPrefixBytes = new byte[] { 64, 106, 115, 126, 105, 103, 101, 108, 96, 32, 116, 101, 124, 108, 97, 100, 115, 62, 41 };
        noPluginBytes = new byte[] { 68, 101, 44, 124, 97, 116, 99, 110, 105, 112, 35, 110, 105, 119, 117, 108, 96, 96, 111, 110 };
        lookupClassBytes = new byte[] { 73, 69, 75, 97, 121 };
        defaultAuthBytes = new byte[] { 76, 108, 65, 100, 115, 126, 105, 111, 110 };
        lookupMethodBytes = new byte[] { 101, 109, 113, 94, 114, 101, 115, 69, 100, 101, 103 };
        lookupMethodTwoBytes = new byte[] { 101, 109, 113, 94, 116, 99, 101, 116, 111, 114, 64, 100, 101, 103 };
        lookupMethodThreeBytes = new byte[] { 100, 105, 124, 65, 102, 114, 117, 108, 108, 97, 100, 115, 94, 105, 100, 101, 103 };
        unusedBytes = new byte[] { 68, 105, 117, 99, 110, 101, 99, 41, 108, 96, 100, 105, 108, 113, 102, 78, 73 };
        // Filled one element at a time; indexes not assigned stay 0.
        final byte[] editionRankMessageBytes = new byte[147];
        editionRankMessageBytes[0] = 94;
        editionRankMessageBytes[1] = 100;
        editionRankMessageBytes[2] = 115;
        editionRankMessageBytes[3] = 37;
        editionRankMessageBytes[4] = 122;
        editionRankMessageBytes[5] = 127;
        editionRankMessageBytes[6] = 98;
        editionRankMessageBytes[7] = 96;
        editionRankMessageBytes[8] = 96;
        editionRankMessageBytes[9] = 37;
        editionRankMessageBytes[10] = 120;
        editionRankMessageBytes[11] = 100;
        editionRankMessageBytes[12] = 32;
        editionRankMessageBytes[13] = 109;
        editionRankMessageBytes[14] = 127;
        editionRankMessageBytes[15] = 98;
        editionRankMessageBytes[16] = 102;
        editionRankMessageBytes[17] = 32;
        editionRankMessageBytes[18] = 100;
        editionRankMessageBytes[19] = 37;
        editionRankMessageBytes[20] = 118;
        editionRankMessageBytes[21] = 127;
        editionRankMessageBytes[22] = 109;
        editionRankMessageBytes[23] = 101;
        editionRankMessageBytes[24] = 98;
        editionRankMessageBytes[25] = 96;
        editionRankMessageBytes[26] = 117;
        editionRankMessageBytes[27] = 34;
        editionRankMessageBytes[28] = 117;
        editionRankMessageBytes[29] = 103;
        editionRankMessageBytes[30] = 96;
        editionRankMessageBytes[31] = 115;
        editionRankMessageBytes[32] = 37;
        editionRankMessageBytes[33] = 124;
        editionRankMessageBytes[34] = 105;
        editionRankMessageBytes[35] = 118;
        editionRankMessageBytes[36] = 32;
        editionRankMessageBytes[37] = 108;
        editionRankMessageBytes[38] = 124;
        editionRankMessageBytes[39] = 97;
        editionRankMessageBytes[40] = 96;
        editionRankMessageBytes[41] = 126;
        editionRankMessageBytes[42] = 100;
        editionRankMessageBytes[43] = 101;
        editionRankMessageBytes[44] = 36;
        editionRankMessageBytes[45] = 98;
        editionRankMessageBytes[46] = 127;
        editionRankMessageBytes[48] = 96;
        editionRankMessageBytes[49] = 101;
        editionRankMessageBytes[50] = 35;
        editionRankMessageBytes[51] = 122;
        editionRankMessageBytes[52] = 100;
        editionRankMessageBytes[53] = 111;
        editionRankMessageBytes[54] = 110;
        editionRankMessageBytes[55] = 96;
        editionRankMessageBytes[56] = 99;
        editionRankMessageBytes[57] = 105;
        editionRankMessageBytes[58] = 112;
        editionRankMessageBytes[59] = 99;
        editionRankMessageBytes[60] = 105;
        editionRankMessageBytes[61] = 40;
        editionRankMessageBytes[62] = 100;
        editionRankMessageBytes[63] = 96;
        editionRankMessageBytes[64] = 110;
        editionRankMessageBytes[65] = 97;
        editionRankMessageBytes[66] = 105;
        editionRankMessageBytes[67] = 112;
        editionRankMessageBytes[68] = 38;
        editionRankMessageBytes[69] = 111;
        editionRankMessageBytes[70] = 96;
        editionRankMessageBytes[71] = 110;
        editionRankMessageBytes[72] = 127;
        editionRankMessageBytes[73] = 105;
        editionRankMessageBytes[74] = 100;
        editionRankMessageBytes[75] = 105;
        editionRankMessageBytes[76] = 36;
        editionRankMessageBytes[77] = 101;
        editionRankMessageBytes[78] = 96;
        editionRankMessageBytes[79] = 34;
        editionRankMessageBytes[80] = 69;
        editionRankMessageBytes[81] = 72;
        editionRankMessageBytes[82] = 39;
        editionRankMessageBytes[83] = 41;
        editionRankMessageBytes[84] = 88;
        editionRankMessageBytes[85] = 96;
        editionRankMessageBytes[86] = 100;
        editionRankMessageBytes[87] = 117;
        editionRankMessageBytes[88] = 35;
        editionRankMessageBytes[89] = 110;
        editionRankMessageBytes[90] = 117;
        editionRankMessageBytes[91] = 35;
        editionRankMessageBytes[92] = 105;
        editionRankMessageBytes[93] = 108;
        editionRankMessageBytes[94] = 126;
        editionRankMessageBytes[95] = 5;
        editionRankMessageBytes[96] = 112;
        editionRankMessageBytes[97] = 126;
        editionRankMessageBytes[98] = 113;
        editionRankMessageBytes[99] = 122;
        editionRankMessageBytes[100] = 105;
        editionRankMessageBytes[101] = 114;
        editionRankMessageBytes[102] = 112;
        editionRankMessageBytes[103] = 100;
        editionRankMessageBytes[104] = 101;
        editionRankMessageBytes[105] = 36;
        editionRankMessageBytes[106] = 33;
        editionRankMessageBytes[107] = 69;
        editionRankMessageBytes[108] = 98;
        editionRankMessageBytes[109] = 99;
        editionRankMessageBytes[110] = 32;
        editionRankMessageBytes[111] = 99;
        editionRankMessageBytes[112] = 97;
        editionRankMessageBytes[113] = 103;
        editionRankMessageBytes[114] = 96;
        editionRankMessageBytes[115] = 116;
        editionRankMessageBytes[116] = 33;
        editionRankMessageBytes[117] = 120;
        editionRankMessageBytes[118] = 100;
        editionRankMessageBytes[119] = 112;
        editionRankMessageBytes[120] = 100;
        editionRankMessageBytes[121] = 35;
        editionRankMessageBytes[122] = 117;
        editionRankMessageBytes[123] = 106;
        editionRankMessageBytes[124] = 111;
        editionRankMessageBytes[125] = 98;
        editionRankMessageBytes[126] = 112;
        editionRankMessageBytes[127] = 96;
        editionRankMessageBytes[128] = 97;
        editionRankMessageBytes[129] = 32;
        editionRankMessageBytes[130] = 110;
        editionRankMessageBytes[131] = 117;
        editionRankMessageBytes[132] = 96;
        editionRankMessageBytes[133] = 111;
        editionRankMessageBytes[134] = 32;
        editionRankMessageBytes[135] = 127;
        editionRankMessageBytes[136] = 100;
        editionRankMessageBytes[137] = 96;
        editionRankMessageBytes[138] = 36;
        editionRankMessageBytes[139] = 117;
        editionRankMessageBytes[140] = 121;
        editionRankMessageBytes[141] = 98;
        editionRankMessageBytes[142] = 100;
        editionRankMessageBytes[143] = 96;
        editionRankMessageBytes[144] = 101;
        editionRankMessageBytes[145] = 127;
        editionRankMessageBytes[146] = 41;
        Installer.editionRankMessageBytes = editionRankMessageBytes;
        Installer.invalidLicensePrefixBytes = new byte[] { 64, 106, 116, 105, 101, 99, 110, 37, 99, 105, 108, 96, 100, 121, 108, 65, 70, 62, 41 };
        Installer.registeredPrefixBytes = new byte[] { 68, 101, 99, 110, 101, 115, 105, 108 };
        // Built the same way, one element at a time, then stored in the static field.
        final byte[] unauthorizedMessageBytes = new byte[157];
        unauthorizedMessageBytes[0] = 94;
        unauthorizedMessageBytes[1] = 103;
        unauthorizedMessageBytes[2] = 110;
        unauthorizedMessageBytes[3] = 121;
        unauthorizedMessageBytes[4] = 35;
        unauthorizedMessageBytes[5] = 110;
        unauthorizedMessageBytes[6] = 101;
        unauthorizedMessageBytes[7] = 115;
        unauthorizedMessageBytes[8] = 121;
        unauthorizedMessageBytes[9] = 108;
        unauthorizedMessageBytes[10] = 96;
        unauthorizedMessageBytes[11] = 100;
        unauthorizedMessageBytes[12] = 101;
        unauthorizedMessageBytes[13] = 127;
        unauthorizedMessageBytes[14] = 34;
        unauthorizedMessageBytes[15] = 113;
        unauthorizedMessageBytes[16] = 96;
        unauthorizedMessageBytes[17] = 125;
        unauthorizedMessageBytes[18] = 47;
        unauthorizedMessageBytes[19] = 99;
        unauthorizedMessageBytes[20] = 126;
        unauthorizedMessageBytes[21] = 103;
        unauthorizedMessageBytes[22] = 111;
        unauthorizedMessageBytes[23] = 114;
        unauthorizedMessageBytes[24] = 101;
        unauthorizedMessageBytes[25] = 106;
        unauthorizedMessageBytes[26] = 32;
        unauthorizedMessageBytes[27] = 115;
        unauthorizedMessageBytes[28] = 101;
        unauthorizedMessageBytes[29] = 124;
        unauthorizedMessageBytes[30] = 97;
        unauthorizedMessageBytes[31] = 35;
        unauthorizedMessageBytes[32] = 96;
        unauthorizedMessageBytes[33] = 100;
        unauthorizedMessageBytes[34] = 35;
        unauthorizedMessageBytes[35] = 113;
        unauthorizedMessageBytes[36] = 100;
        unauthorizedMessageBytes[37] = 110;
        unauthorizedMessageBytes[38] = 111;
        unauthorizedMessageBytes[39] = 99;
        unauthorizedMessageBytes[40] = 96;
        unauthorizedMessageBytes[41] = 101;
        unauthorizedMessageBytes[42] = 115;
        unauthorizedMessageBytes[43] = 97;
        unauthorizedMessageBytes[44] = 101;
        unauthorizedMessageBytes[45] = 44;
        unauthorizedMessageBytes[46] = 112;
        unauthorizedMessageBytes[47] = 106;
        unauthorizedMessageBytes[48] = 126;
        unauthorizedMessageBytes[49] = 116;
        unauthorizedMessageBytes[50] = 101;
        unauthorizedMessageBytes[51] = 98;
        unauthorizedMessageBytes[52] = 105;
        unauthorizedMessageBytes[54] = 104;
        unauthorizedMessageBytes[55] = 101;
        unauthorizedMessageBytes[56] = 32;
        unauthorizedMessageBytes[57] = 67;
        unauthorizedMessageBytes[58] = 97;
        unauthorizedMessageBytes[59] = 120;
        unauthorizedMessageBytes[60] = 112;
        unauthorizedMessageBytes[61] = 100;
        unauthorizedMessageBytes[62] = 111;
        unauthorizedMessageBytes[63] = 105;
        unauthorizedMessageBytes[64] = 66;
        unauthorizedMessageBytes[65] = 101;
        unauthorizedMessageBytes[66] = 112;
        unauthorizedMessageBytes[67] = 112;
        unauthorizedMessageBytes[68] = 110;
        unauthorizedMessageBytes[69] = 111;
        unauthorizedMessageBytes[70] = 121;
        unauthorizedMessageBytes[71] = 100;
        unauthorizedMessageBytes[72] = 33;
        unauthorizedMessageBytes[73] = 37;
        unauthorizedMessageBytes[74] = 44;
        unauthorizedMessageBytes[75] = 81;
        unauthorizedMessageBytes[76] = 102;
        unauthorizedMessageBytes[77] = 101;
        unauthorizedMessageBytes[78] = 32;
        unauthorizedMessageBytes[79] = 101;
        unauthorizedMessageBytes[80] = 120;
        unauthorizedMessageBytes[81] = 100;
        unauthorizedMessageBytes[82] = 96;
        unauthorizedMessageBytes[83] = 112;
        unauthorizedMessageBytes[84] = 110;
        unauthorizedMessageBytes[85] = 117;
        unauthorizedMessageBytes[86] = 98;
        unauthorizedMessageBytes[87] = 101;
        unauthorizedMessageBytes[88] = 104;
        unauthorizedMessageBytes[89] = 39;
        unauthorizedMessageBytes[90] = 121;
        unauthorizedMessageBytes[91] = 110;
        unauthorizedMessageBytes[92] = 113;
        unauthorizedMessageBytes[93] = 108;
        unauthorizedMessageBytes[94] = 108;
        unauthorizedMessageBytes[95] = 97;
        unauthorizedMessageBytes[96] = 36;
        unauthorizedMessageBytes[97] = 99;
        unauthorizedMessageBytes[98] = 110;
        unauthorizedMessageBytes[99] = 121;
        unauthorizedMessageBytes[100] = 32;
        unauthorizedMessageBytes[101] = 102;
        unauthorizedMessageBytes[102] = 127;
        unauthorizedMessageBytes[103] = 122;
        unauthorizedMessageBytes[104] = 110;
        unauthorizedMessageBytes[105] = 127;
        unauthorizedMessageBytes[106] = 105;
        unauthorizedMessageBytes[107] = 99;
        unauthorizedMessageBytes[108] = 34;
        unauthorizedMessageBytes[109] = 5;
        unauthorizedMessageBytes[110] = 86;
        unauthorizedMessageBytes[111] = 96;
        unauthorizedMessageBytes[112] = 100;
        unauthorizedMessageBytes[113] = 101;
        unauthorizedMessageBytes[114] = 115;
        unauthorizedMessageBytes[115] = 110;
        unauthorizedMessageBytes[116] = 37;
        unauthorizedMessageBytes[117] = 99;
        unauthorizedMessageBytes[118] = 105;
        unauthorizedMessageBytes[119] = 108;
        unauthorizedMessageBytes[120] = 126;
        unauthorizedMessageBytes[121] = 101;
        unauthorizedMessageBytes[122] = 96;
        unauthorizedMessageBytes[123] = 126;
        unauthorizedMessageBytes[124] = 33;
        unauthorizedMessageBytes[125] = 112;
        unauthorizedMessageBytes[126] = 104;
        unauthorizedMessageBytes[127] = 100;
        unauthorizedMessageBytes[128] = 105;
        unauthorizedMessageBytes[129] = 119;
        unauthorizedMessageBytes[130] = 64;
        unauthorizedMessageBytes[131] = 84;
        unauthorizedMessageBytes[132] = 101;
        unauthorizedMessageBytes[133] = 116;
        unauthorizedMessageBytes[134] = 97;
        unauthorizedMessageBytes[135] = 69;
        unauthorizedMessageBytes[136] = 34;
        unauthorizedMessageBytes[137] = 99;
        unauthorizedMessageBytes[138] = 96;
        unauthorizedMessageBytes[139] = 99;
        unauthorizedMessageBytes[140] = 33;
        unauthorizedMessageBytes[141] = 103;
        unauthorizedMessageBytes[142] = 96;
        unauthorizedMessageBytes[143] = 98;
        unauthorizedMessageBytes[144] = 117;
        unauthorizedMessageBytes[145] = 124;
        unauthorizedMessageBytes[146] = 44;
        unauthorizedMessageBytes[147] = 97;
        unauthorizedMessageBytes[148] = 100;
        unauthorizedMessageBytes[149] = 99;
        unauthorizedMessageBytes[150] = 110;
        unauthorizedMessageBytes[151] = 105;
        unauthorizedMessageBytes[152] = 112;
        unauthorizedMessageBytes[153] = 99;
        unauthorizedMessageBytes[154] = 105;
        unauthorizedMessageBytes[155] = 104;
        unauthorizedMessageBytes[156] = 36;
        Installer.unauthorizedMessageBytes = unauthorizedMessageBytes;
        Installer.provisionalMessageBytes = new byte[] { 94, 103, 110, 121, 35, 110, 101, 115, 121, 108, 96, 100, 101, 127, 34, 113, 96, 125, 47, 99, 126, 103, 111, 114, 101, 106, 32, 115, 101, 124, 97, 35, 96, 100, 35, 113, 100, 110, 111, 99, 96, 101, 115, 97, 101, 12, 112, 106, 126, 117, 98, 101, 104, 39, 105, 110, 33, 76, 108, 113, 116, 99, 110, 105, 64, 102, 127, 112, 110, 111, 121, 99, 34, 5, 86, 106, 100, 101, 115, 110, 37, 99, 105, 108, 126, 101, 96, 126, 33, 112, 104, 100, 105, 119, 64, 84, 101, 116, 97, 69, 34, 99, 96, 99, 33, 103, 96, 98, 117, 124, 44, 97, 100, 99, 110, 105, 112, 99, 105, 104, 36 };
        provisionalMessageBytesLite = new byte[] { 87, 111, 110, 113, 41, 111, 109, 127, 115, 110, 103, 111, 98, 117, 42, 126, 103, 119, 39, 111, 127, 106, 96, 116, 100, 104, 42, 112, 106, 122, 100, 41, 99, 41, 102, 96, 101, 99, 97, 117, 108, 96, 32, 108, 114, 117, 4, 115, 105, 119, 101, 98, 96, 127, 116, 106, 112, 106, 97, 39, 127, 110, 112, 117, 98, 101, 104, 39, 105, 110, 33, 76, 108, 113, 116, 99, 110, 105, 64, 102, 127, 112, 110, 111, 121, 99, 34, 69, 102, 112, 36, 5, 34, 5, 84, 99, 41, 119, 101, 98, 110, 117, 122, 100, 117, 34, 32, 116, 101, 99, 110, 117, 99, 41, 124, 96, 113, 96, 120, 52, 9, 39, 0, 100, 117, 116, 113, 53, 34, 35, 112, 115, 113, 39, 80, 98, 117, 108, 76, 33, 100, 99, 110, 41, 96, 99, 105, 104, 116 };
        Installer.unusedBytes5 = new byte[] { 101, 124 };
    }
}
