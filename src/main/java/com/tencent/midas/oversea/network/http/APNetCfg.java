/*
 * Holds fixed network settings for a few named data centres and tracks which one the process
 * currently uses. A static block fills a private map once at class load, keyed by the data-centre
 * names, with each entry bundling a PEM certificate, a domain and an address list. set() validates
 * a name against that map and stores it in shared static state. get() reports the selection, and
 * the remaining getters read fields from the selected map entry, so a successful set() must come
 * before getCert(), getIPList() or getDomin().
 */
package com.tencent.midas.oversea.network.http;

import android.text.TextUtils;

import java.util.HashMap;

public class APNetCfg {

    /**
     * PEM text shared by the "ca" and "hk" entries. getDebugCert() also returns it whatever data
     * centre is selected.
     */
    private static final String caUnipayComm = "-----BEGIN CERTIFICATE-----\n"
            + "MIIEDzCCAvegAwIBAgIJAJhHK18zh2o5MA0GCSqGSIb3DQEBBQUAMGIxCzAJBgNV\n"
            + "BAYTAkNOMRIwEAYDVQQIEwlHdWFuZ2RvbmcxETAPBgNVBAcTCFNoZW56aGVuMRUw\n"
            + "EwYDVQQKEwxDUGF5IFJvb3QgQ0ExFTATBgNVBAsTDENQYXkgUm9vdCBDQTAeFw0x\n"
            + "MzEwMzEwNzE1NDVaFw0yMzEwMjkwNzE1NDVaMGIxCzAJBgNVBAYTAkNOMRIwEAYD\n"
            + "VQQIEwlHdWFuZ2RvbmcxETAPBgNVBAcTCFNoZW56aGVuMRUwEwYDVQQKEwxDUGF5\n"
            + "IFJvb3QgQ0ExFTATBgNVBAsTDENQYXkgUm9vdCBDQTCCASIwDQYJKoZIhvcNAQEB\n"
            + "BQADggEPADCCAQoCggEBALKfVOTFtDzHXOl78oi+R1MvJ80GFN/i71zbxpZnLEdz\n"
            + "y4KIyotmnmt1av8ONC17bYrmHCimwyiMTonme5gBNm83XWPxByAccQbqeBowx+7a\n"
            + "XUojJQwdykDE1AafiZWdtmI2vq9HGXtmZJWatxda/G3vo1lUpqQeB1juvNVb1flq\n"
            + "2IZFxGihmV8EDhtTt3gGlaLwmBsI40Et+vJX/XXrd158qF6wmhzztI+obmYEqjJT\n"
            + "Nxor/fOMWXSIZOtvLdAA1fbrH1cMon62v2v2Sx/69KCrV9CgmK3dYJiUaAiv3SYP\n"
            + "4CB+r8odiulK42QPnVxFbPR0ID8al+fewDomREqt6RkCAwEAAaOBxzCBxDAdBgNV\n"
            + "HQ4EFgQUFb1Jpcd4xDZYyNLV2D3iV44X9SMwgZQGA1UdIwSBjDCBiYAUFb1Jpcd4\n"
            + "xDZYyNLV2D3iV44X9SOhZqRkMGIxCzAJBgNVBAYTAkNOMRIwEAYDVQQIEwlHdWFu\n"
            + "Z2RvbmcxETAPBgNVBAcTCFNoZW56aGVuMRUwEwYDVQQKEwxDUGF5IFJvb3QgQ0Ex\n"
            + "FTATBgNVBAsTDENQYXkgUm9vdCBDQYIJAJhHK18zh2o5MAwGA1UdEwQFMAMBAf8w\n"
            + "DQYJKoZIhvcNAQEFBQADggEBAC+WGUZTncBGxgcEfWt3MFOuL1ht3hF03WFx+6wt\n"
            + "9TyEySEPRrH/g+jNUL9wsdVFztzHcY3iFmtVHqAioGXwz+Kjd7E0iCV1ijNusMv6\n"
            + "N2MQsZ70JC2mbMewcwK6c2eCGABMD6hV8crTVGe7OIvz4M7mk1hevly0SlxS7Lfc\n"
            + "F3i2504uOQp9bVpzQMZ++6m7s7KTysostxMsQbuPLN2xTSx+SEzVZQN/oqemSh2F\n"
            + "JpODYHOnU5wDf5b7UFcZ7jL4FSJWrIfcxlHVZse/kX7e38a9odrFHxmaNhsBWYn0\n"
            + "LqZpfR9qWZSjihLXz0lPTnB4ZJNVAsP0DfI/veTyoSBkX2g=\n"
            + "-----END CERTIFICATE-----\n";


 ////////////////////////////////////////ENV  domain///////////////////////////////////
    public static final String UNIPAY_CUSTOM_DOMAIN = "sandbox.api.paygate.example";
    public static final String UNIPAY_SANDBOX_DOMAIN = "sandbox.api.paygate.example";
    public static final String UNIPAY_DEV_DOMAIN = "dev.api.paygate.example";
    /**
     * Certificate used only by the "vn" entry.
     */
    public static final String caUnipayVNG =
            "-----BEGIN CERTIFICATE-----\n" +
                    "MIIEXjCCA0agAwIBAgIJAL/ePlQAkHzYMA0GCSqGSIb3DQEBBQUAMHwxCzAJBgNV\n" +
                    "BAYTAkNOMRIwEAYDVQQIEwlHdWFuZ2RvbmcxETAPBgNVBAcTCFNoZW56aGVuMRUw\n" +
                    "EwYDVQQKEwxDUGF5IFJvb3QgQ0ExFTATBgNVBAsTDENQYXkgUm9vdCBDQTEYMBYG\n" +
                    "A1UEAxQPKi51bmlwYXkucXEuY29tMB4XDTE1MDgxODAzMTk1NVoXDTI1MDgxNTAz\n" +
                    "MTk1NVowfDELMAkGA1UEBhMCQ04xEjAQBgNVBAgTCUd1YW5nZG9uZzERMA8GA1UE\n" +
                    "BxMIU2hlbnpoZW4xFTATBgNVBAoTDENQYXkgUm9vdCBDQTEVMBMGA1UECxMMQ1Bh\n" +
                    "eSBSb290IENBMRgwFgYDVQQDFA8qLnVuaXBheS5xcS5jb20wggEiMA0GCSqGSIb3\n" +
                    "DQEBAQUAA4IBDwAwggEKAoIBAQDCXjmyn49zeMfqLvhjhl/k1ogn2rZrttIqm6CF\n" +
                    "UDMCGHrlBbGp0WeCnNeTso6VF2ztall28zeLiZ6cCpy/D+RBHRATWFWIp/+eo8JE\n" +
                    "o1zdjo0P/rlyHaZW0WMKzR0xZnrU12VaEWrSSQnW9pHtCcLfafpEjJguajQ6jigu\n" +
                    "vy/IaLLvrLaCHpZLqPxekGpkagMpNor7rEepBjVkxbQMMcCDWPzjtHsh3EAAkCdz\n" +
                    "PDU6RRHf4+0iZed3xCKLDQTCWGSF44lERgoOPt22WH7L7y1Z6CBRx07tSiC6TMr/\n" +
                    "hA2CYFRvJxI9nNqpXCgdJzNjAIMiS1/nUf+GSBQYIV7uHRnFAgMBAAGjgeIwgd8w\n" +
                    "HQYDVR0OBBYEFDQgULCqJw/Z5Z786lM971IlKp7LMIGvBgNVHSMEgacwgaSAFDQg\n" +
                    "ULCqJw/Z5Z786lM971IlKp7LoYGApH4wfDELMAkGA1UEBhMCQ04xEjAQBgNVBAgT\n" +
                    "CUd1YW5nZG9uZzERMA8GA1UEBxMIU2hlbnpoZW4xFTATBgNVBAoTDENQYXkgUm9v\n" +
                    "dCBDQTEVMBMGA1UECxMMQ1BheSBSb290IENBMRgwFgYDVQQDFA8qLnVuaXBheS5x\n" +
                    "cS5jb22CCQC/3j5UAJB82DAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IB\n" +
                    "AQAIa3hfPHtJdlpqWus2UknAF/JbsSxIGn+0iQpnAwGF/N53IyeDW1ZaW2dWVw6s\n" +
                    "hp7bIW15JvkXUHUu5ER0dR9qUBxe5kyMMbIkiltExmRU5nA4ULFiUlgPARMHc9Q0\n" +
                    "dvl2OUVQdQTDcxN/sqm4EyaGDLwSYhNIsdf/7efm3hwdz7GkStmIMHp0M7O6qd/S\n" +
                    "1brw9KEGem0JOgPyWiRDZrtiMBZhAOIfbjOACfJnewE2z1MFA+0jvR5jQ2+29cuB\n" +
                    "Mui0tzFS0Re+aMgEz7NOLOGqWUC83TMok5Hw//pi36Z3XOmutJcBNCbQxqtNPvTe\n" +
                    "rNLB+V0myni1+Kw8wZCan5Kh\n" +
                    "-----END CERTIFICATE-----";

    /**
     * Current selection shared by the whole process. It starts empty and changes only through
     * set(), which stores only names present in mMap.
     */
    private static String mIDCName = "";
    /**
     * Immutable-by-convention bundle for one data centre; its fields are read directly by the
     * static getters.
     */
    private static class Cfg {
        // cert
        public String mCert;
        // domain
        public String mDomain;
        // ip list
        public String[] mIpList;
        /**
         * Stores the given references as they are, so the table's arrays are the same objects as
         * the static lists below.
         */
        public Cfg(String cert,String domain,String[] iplist) {
            mCert = cert;
            mDomain = domain;
            mIpList = iplist;
        }
    };

    // idc name
    public static String IDC_HK = "hk"; // hongkong
    public static String IDC_VN = "vn"; // vietnam
    public static String IDC_CA = "ca"; // canada

    // domin
    private static String UNIPAY_RELEASE_DOMAIN_CA = "ca.api.paygate.example"; // canada
    private static String UNIPAY_RELEASE_DOMAIN_VN = "pay.vn-partner.example"; // vietnam
    private static String UNIPAY_RELEASE_DOMAIN_HK = "hk.api.paygate.example"; // hongkong

    // ip list
    public static String[] devIpList = new String[] {
            "203.0.113.10,'',''",
    };

    public static String[] testIpList = new String[] {
            "203.0.113.10,'',''",
    };

    /**
     * Each entry is one string: an address followed by two more comma-separated fields.
     */
    private static String[] releaseIpListVN = new String[] {
            "203.0.113.21,'',''",
            "203.0.113.22,'',''",
    };

    private static String[] releaseIpListCA = new String[] {
            "203.0.113.31,'',''",
            "203.0.113.32,'',''",
    };

    private static String[] releaseIpListHK = new String[] {
            "203.0.113.41,'',''",
            "203.0.113.42,'',''",
    };


    /**
     * Lookup table from data-centre name to settings. Only the static block below writes to it, so
     * its key set is fixed after class load.
     */
    private static HashMap<String,Cfg> mMap = new HashMap<>();
    static {
        // "ca" and "hk" share the same certificate but differ in domain and address list. "vn"
        // differs in all three.
        mMap.put(IDC_CA,new Cfg(caUnipayComm,UNIPAY_RELEASE_DOMAIN_CA,releaseIpListCA));
        mMap.put(IDC_HK,new Cfg(caUnipayComm,UNIPAY_RELEASE_DOMAIN_HK,releaseIpListHK));
        mMap.put(IDC_VN,new Cfg(caUnipayVNG,UNIPAY_RELEASE_DOMAIN_VN,releaseIpListVN));
    }


    /**
     * An unknown name throws IllegalArgumentException and leaves the current selection as it was.
     */
    public static void set(String idcName) {
        // HashMap.containsKey(null) is false here because no null key is ever stored, so set(null)
        // also throws.
        if (!mMap.containsKey(idcName)) {
            throw new IllegalArgumentException("idcName not exist");
        }
        mIDCName = idcName;
    }

    /**
     * Returns "" until set() has been given a known name. Callers can treat an empty result as
     * "no usable IDC" before calling the getters below.
     */
    public static String get() {
        // TextUtils.isEmpty covers both null and "", so an unset selection yields "".
        if(TextUtils.isEmpty(mIDCName)) {
            return "";
        } else if (!mMap.containsKey(mIDCName)) {
            return "";
        }
        return mIDCName;
    }

    /**
     * With no prior successful set(), mIDCName is "", mMap.get("") returns null and this line
     * throws NullPointerException. After set("vn") it returns caUnipayVNG.
     */
    public static String getCert() {
        return mMap.get(mIDCName).mCert;
    }

    /**
     * Ignores mIDCName, so it works even before set() and never touches the map.
     */
    public static String getDebugCert() {
        return caUnipayComm;
    }

    /**
     * Returns the array stored in the table, not a copy, so writes into it change what every later
     * caller sees. After set("hk") this is releaseIpListHK with two entries.
     */
    public static String[] getIPList(){
        return mMap.get(mIDCName).mIpList;
    }

    /**
     * Same precondition as getCert(). For example, after set("ca") it returns
     * UNIPAY_RELEASE_DOMAIN_CA.
     */
    public static String getDomin() {
        return mMap.get(mIDCName).mDomain;
    }



}
