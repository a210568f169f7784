package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import unnamed.LicenseAgrUI;

/**
 * The licence agreement step: the text of the licence file, which must be accepted to go on.
 */
public class LicenseAgr extends Step {
	public String path = "";
	public String fileName = "";
	public boolean agreeWithLicenseByDefault = false;

	public LicenseAgr() {
		stepTitle = "License Agreement";
	}

	/**
	 * The licence text, read from the file named fileName in the folder path (a trailing
	 * separator of either kind is allowed); empty if it can't be read.
	 */
	public String readLicenseText() {
		String dir = path == null ? "" : path;
		while (dir.length() > 1 && (dir.endsWith("\\") || dir.endsWith("/"))) {
			dir = dir.substring(0, dir.length() - 1);
		}
		StringBuffer text = new StringBuffer();
		try {
			BufferedReader in = new BufferedReader(new FileReader(new File(dir, fileName)));
			String line;
			while ((line = in.readLine()) != null) {
				text.append(line).append('\n');
			}
			in.close();
		} catch (IOException e) {
			System.err.println("LicenseAgr: can't read the license file " + fileName + ": " + e);
		}
		return text.toString();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean getAgreeWithLicenseByDefault() {
		return agreeWithLicenseByDefault;
	}

	public void setAgreeWithLicenseByDefault(boolean agreeWithLicenseByDefault) {
		this.agreeWithLicenseByDefault = agreeWithLicenseByDefault;
	}

	public StepUI createStepUI() {
		return new LicenseAgrUI(this);
	}
}
