package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;

import unnamed.InstallerUtil;
import unnamed.UnixSupport;

/**
 * A launcher for an installed Java class: on Unix a /bin/sh script (made executable), on Windows
 * a .bat file, that runs the main class with the installer's class path on the VM the install
 * settled on.
 */
public class MakeExecutable extends FileAction {
    public String mainClass;

    public String getMainClass() {
        return this.mainClass;
    }

    public void setMainClass(final String mainClass) {
        this.mainClass = mainClass;
    }

    public void installSelf() throws Exception {
        final Installer installer = this.getInstaller();
        final File dest = this.destinationOrDefer();
        if (dest == null) {
            return;
        }
        final File launcher = writeLauncher(dest, findJava(installer), installer.getClasspathString(this), this.mainClass);
        UnixSupport.getInstance().queue(launcher.getPath(), true);
        installer.getInstallInfoManager().addEntry(this, "0 " + launcher.getPath(), true);
    }

    /**
     * The java binary: the VM chosen on the ChooseJavaVM step, else the bundled JRE when it was
     * installed, else the VM running the installer.
     */
    public static String findJava(final Installer installer) {
        if (installer.getChosenVM() != null) {
            return installer.getChosenVM().getPath();
        }
        final String jrePath = installer.getJREPath();
        if (jrePath != null) {
            File jre = new File(jrePath);
            if (!jre.isAbsolute()) {
                jre = new File(MagicFolder.get(155).getPath(), jrePath);
            }
            if (jre.isFile()) {
                return jre.getAbsolutePath();
            }
        }
        final String sep = File.separator;
        return System.getProperty("java.home") + sep + "bin" + sep + (InstallerUtil.isWindows ? "java.exe" : "java");
    }

    /**
     * Writes the launcher and returns it (on Windows the file gets ".bat"). Class path entries
     * that are relative are taken from the launcher's folder.
     */
    public static File writeLauncher(final File dest, final String java, final String classPath, final String mainClass) throws IOException {
        final boolean windows = InstallerUtil.isWindows;
        final File file = windows ? new File(dest.getPath() + ".bat") : dest;
        final String here = windows ? "%~dp0" : "$D/";
        String cp = "";
        final StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
        while (st.hasMoreTokens()) {
            final String entry = st.nextToken();
            cp = cp + (cp.length() > 0 ? File.pathSeparator : "") + (new File(entry).isAbsolute() ? entry : here + entry);
        }
        final PrintStream out = new PrintStream(new FileOutputStream(file));
        if (windows) {
            out.print("@echo off\r\n\"" + java + "\" -cp \"" + cp + "\" " + mainClass + " %*\r\n");
        } else {
            out.print("#!/bin/sh\nD=`dirname \"$0\"`\nexec \"" + java + "\" -cp \"" + cp + "\" " + mainClass + " \"$@\"\n");
        }
        out.close();
        return file;
    }
}
