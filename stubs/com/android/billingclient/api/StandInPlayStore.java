package com.android.billingclient.api;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play's store side of this device's account: makes the purchases, signs their
 * JSON with the store's key (the payment server checks it with publicKey()), and keeps the owned
 * ones until they are consumed. The account has no way to pay: a purchase is paid only when a test
 * has called payNextPurchase() for it.
 */
public class StandInPlayStore {
    private static KeyPair keys;
    private static int paidPurchases;
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    private static final Map<String, String> ownerPackage = new LinkedHashMap<String, String>();

    /** The test's own call: the next purchase is paid. */
    public static synchronized void payNextPurchase() {
        paidPurchases++;
    }

    /** A new account: nothing owned, nothing to be paid. */
    public static synchronized void reset() {
        paidPurchases = 0;
        owned.clear();
        ownerPackage.clear();
    }

    public static synchronized PublicKey publicKey() {
        return keys().getPublic();
    }

    public static synchronized List<Purchase> owned(String packageName) {
        List<Purchase> list = new ArrayList<Purchase>();
        for (Map.Entry<String, Purchase> entry : owned.entrySet()) {
            if (packageName.equals(ownerPackage.get(entry.getKey()))) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    static synchronized Purchase ownedSku(String packageName, String sku) {
        for (Purchase purchase : owned(packageName)) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    /** The paid, signed purchase, or null when it was not paid. */
    static synchronized Purchase purchase(String packageName, String sku, String developerPayload) {
        if (paidPurchases == 0) {
            return null;
        }
        paidPurchases--;
        try {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + token.substring(0, 8));
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("developerPayload", developerPayload);
            json.put("purchaseToken", token);
            String data = json.toString();
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(keys().getPrivate());
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            Purchase purchase = new Purchase(data, Base64.getEncoder().encodeToString(signer.sign()));
            owned.put(token, purchase);
            ownerPackage.put(token, packageName);
            return purchase;
        } catch (Exception e) {
            throw new IllegalStateException("can't sign the purchase", e);
        }
    }

    static synchronized boolean consume(String purchaseToken) {
        ownerPackage.remove(purchaseToken);
        return owned.remove(purchaseToken) != null;
    }

    private static KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }
}
