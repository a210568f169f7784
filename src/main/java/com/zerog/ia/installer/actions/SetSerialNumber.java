package com.zerog.ia.installer.actions;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.installer.installpanels.SerialNumberInstallPanel;

/**
 * Asks the user for a serial number. Its settings are stored encoded (SerialNumberManager
 * decodes them): the seed, the number of products, the static string and the number of digits
 * of a product code. prefix: the static string leads each code, else it ends it. The panel
 * stores the serial and the matching products in the variables named by serialNumberEntered
 * and matchingProduct.
 */
public class SetSerialNumber extends InstallPanelAction {
    public String seedStr = "";
    public String noOfProductsStr = "";
    public String staticStringStr = "";
    public String noOfDigitsStr = "";
    public boolean prefix;
    public boolean allowBlankInput;
    public String serialNumberEntered;
    public String matchingProduct;

    public CustomCodePanel createPanel() {
        return new SerialNumberInstallPanel(this);
    }

    public String getSeedStr() {
        return this.seedStr;
    }

    public String getNoOfProductsStr() {
        return this.noOfProductsStr;
    }

    public String getStaticStringStr() {
        return this.staticStringStr;
    }

    public String getNoOfDigitsStr() {
        return this.noOfDigitsStr;
    }

    public boolean getPrefix() {
        return this.prefix;
    }

    public boolean getAllowBlankInput() {
        return this.allowBlankInput;
    }

    public String getSerialNumberEntered() {
        return this.serialNumberEntered;
    }

    public String getMatchingProduct() {
        return this.matchingProduct;
    }
}
