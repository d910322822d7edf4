/*
 * Keeps the current address selection page in one process-wide static field and defines page codes
 * 101 to 107 for comparing against it. It also maps a parameter's entrance code to a confirm page
 * name. Callers set the page type before code such as query-city tracking reads it.
 */
package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

public class PoiSelectPageType {

    public static final int mapAddressPageType = 101;
    public static final int queryPageType = 102;
    public static final int homeAndCompanyPageType = 103;
    public static final int departureConfirmPageType = 104;
    public static final int addressConfirmPageType = 105;

    public static final int cityConfirmPageType = 106;

    public static final int cityConfirmInnerPageType = 107;

    /**
     * Starts at -1, which matches no page code, so every page check fails until setCurrentPageType
     * runs. No synchronization guards this field.
     */
    private static int currentPageType = -1;

    public static void setCurrentPageType(int ct) {
        currentPageType = ct;
    }

    public static int getCurrentPageType() {
        return currentPageType;
    }


    /**
     * Maps the entrance confirm page type to its page name, falling back to the param's page.
     */
    public static String getEntranceConfirmPage(PoiSelectParam param){
        // Entrance codes 1 to 4 override confirmEntrancePage; for example, code 2 returns
        // checkpage. Any other code returns confirmEntrancePage unchanged, possibly null, and a
        // null param throws NullPointerException.
        String entranceConfirmPage = param.confirmEntrancePage;
        if(param.entranceDepartureConfirmPageType == 1){
            entranceConfirmPage = "startdestination";
        }else if(param.entranceDepartureConfirmPageType == 2){
            entranceConfirmPage = "checkpage";
        }else if(param.entranceDepartureConfirmPageType == 3){
            entranceConfirmPage = "orderblock";
        }else if(param.entranceDepartureConfirmPageType == 4){
            entranceConfirmPage = "airportpage";
        }

        return entranceConfirmPage;
    }
}
