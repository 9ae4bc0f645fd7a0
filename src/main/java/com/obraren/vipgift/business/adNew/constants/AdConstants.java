/*
 * Constant groups shared by the ad code: request position ids, adtype values checked on click, DSP
 * marks that turn on coordinate substitution, and channel labels.
 */
package com.obraren.vipgift.business.adNew.constants;

public class AdConstants {
    public interface AdPosition {
        int SPLASH = 1;
        int TASK_SIGN = 2;
    }

    public interface AdActionType {
        String REDIRECT = "redirect";
        String DOWNLOAD = "download";
    }

    public interface DspMark {
        String KDXF = "KDXF";
        String YD = "YD";
    }

    public interface AdChannel{
        String CPA = "CPA";
        String DSP = "DSP";
    }
}
