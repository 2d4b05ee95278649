/*
 * Sets up one shared Billing instance whose public key comes from a string resource, then answers
 * through an adFreeListener whether the app is ad-free. initializeBilling must run before
 * checkAdFree; while billing is null, checkAdFree reports false at once. Otherwise checkAdFree
 * stores the listener, starts an application-level Checkout and loads all purchases.
 * InventoryCallback then answers through the stored listener.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.support.annotation.NonNull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

public class BillingManager {

    public interface adFreeListener{
        void adFreeCallback(boolean isAdFree);
    }

    Context context;
    String adFreeProductIdString;

    private ActivityCheckout checkout;
    /**
     * Static, so one Billing serves every BillingManager. The first initializeBilling call with a
     * non-null context creates it, and later calls leave it as it is.
     */
    private static Billing billing;
    adFreeListener mCallBack;

    BillingManager(Context context){
        this.context = context;
    }


    public static void initializeBilling(final Context context){
        if(billing == null) {

            if(context != null) {
                billing = new Billing(context, new Billing.DefaultConfiguration() {
                    @Override
                    @NonNull
                    public String getPublicKey() {
                        // public key read from the string resources
                        int storeKey = 0;
                        try {
                            // getIdentifier yields 0 when no string resource named PUBLIC_KEY
                            // exists. The catch also leaves storeKey at 0, so both cases return
                            // the ERROR_NO_KEY text instead of reading a resource.
                            storeKey = context.getResources().getIdentifier("PUBLIC_KEY", "string", context.getPackageName());
                        } catch (Exception e) {

                        }
                        if (storeKey == 0)
                            return "ERROR_NO_KEY";

                        String key = context.getResources().getString(storeKey);
                        return key;
                    }
                });
            }
        }
    }

    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(Inventory.Products products) {

            // Products are looked up under the in-app product type.
            Inventory.Product product = products.get("inapp");

            // Both branches report false, so the listener gets the same answer whatever the
            // inventory holds.
            if(adFreeProductIdString != null && product.supported) {
                mCallBack.adFreeCallback(false);
                if (product.isPurchased(adFreeProductIdString)) {
                    // purchase state does not change the reported result
                }
            }else{
                mCallBack.adFreeCallback(false);
            }
        }
    }

    private class PurchaseListener extends EmptyRequestListener<Purchase>{
        @Override
        public void onSuccess(Purchase result) {

        }

        @Override
        public void onError(int response, Exception e) {

        }
    }

    public static Billing getBilling() {
        return billing;
    }

    public void checkAdFree(adFreeListener callBack){
        // With no listener there is nobody to answer, so no inventory load is started.
        if(callBack == null)
            return;

        if(billing == null || context == null) {
            callBack.adFreeCallback(false);
        }else{
            // Stored before loading because InventoryCallback answers through mCallBack, not
            // through this argument.
            mCallBack = callBack;
            int storeKey = context.getResources().getIdentifier("PUBLIC_KEY", "string", context.getPackageName());
            adFreeProductIdString = context.getResources().getString(storeKey);


            Checkout checkout = Checkout.forApplication(billing);
            checkout.start();
            checkout.loadInventory(Inventory.Request.create()
                    .loadAllPurchases(), new InventoryCallback()
            );


        }
    }

}
