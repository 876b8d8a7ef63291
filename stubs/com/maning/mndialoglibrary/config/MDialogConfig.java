// Small replacement for MProgressDialog's settings: whether back and outside taps close the dialog.
package com.maning.mndialoglibrary.config;

/**
 * Keeps just two close options; the library's config also styles the dialog.
 */
public class MDialogConfig {

    public boolean cancelable = true;
    public boolean canceledOnTouchOutside;

    public static class Builder {

        private final MDialogConfig config = new MDialogConfig();

        public Builder isCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MDialogConfig build() {
            return config;
        }
    }
}
