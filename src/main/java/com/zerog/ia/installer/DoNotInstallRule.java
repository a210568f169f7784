package com.zerog.ia.installer;

/**
 * A rule that always fails: the piece that holds it does not install.
 */
public class DoNotInstallRule extends Rule {
    public boolean checkSelf() {
        return false;
    }
}
