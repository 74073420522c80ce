/*
 * Holds integer function codes as public constants. Two-byte values name a function group, and
 * each longer code keeps its group value above the low 16 bits: 0xA4001C shifted right by 16 gives
 * 0xA4, the value of IPCP_TRANSFER_ELETRICAL_POWER.
 */
package com.raldeno.lib.ipcpapi;

/**
 * 功能码常量类
 */

public class IpcpContact {

    /// ------------ IPCP operate 0xA4 功能编号接口------------ ////
    /**
     * 传电
     *
     */
    public static final int IPCP_TRANSFER_ELETRICAL_POWER = 0x00A4;

    /**
     * 人脸识别
     *
     */
    public static final int IPCP_FACIAL_RECOGNITION = 0x00A5;


    /**
     * Xcall
     */
    public static final int IPCP_XCALL = 0x00A9;

    /**
     * OTA
     */
    public static final int IPCP_OTA = 0x00AB;


    /**
     * RVDC
     */
    public static final int IPCP_RVDC = 0x00AC;

    /**
     * 定位
     */
    public static final int IPCP_POSITIONING = 0x00B0;



    /**
     * 网络
     */
    public static final int IPCP_CONNECTIVITY = 0x00B1;

    /// ------------ END------------ ////




    /// ------------ IPCP operate 0xBD 功能编号接口------------ ////
    /**
     * 车个性化
     *
     */
    public static final int IPCP_GID_AND_PROFILE = 0x00BD;

    /**
     * APP Book travel
     */
    public static final int IPCP_BOOK_TRAVEL = 0x00BE;

    /// ------------ END------------ ////


    public static final int IPCP_LOCAL_RESERVATIOINCHRGN_SET = 0xA4001C;
    public static final int IPCP_RESERVATIONCHARGNSETG_GET = 0xA4001D;
    /**
     * 0xA40020 >> 16 is 0xA4, so this code falls under the same group as the two above.
     */
    public static final int IPCP_REMOTERESERVATIONCHARGNSETG_SYNCN = 0xA40020;


    //XcallStatus
    public static final int IPCP_IHUSTATUS_REPORT = 0xA90002;
    /**
     * Declared out of numeric order: 0xA90001 appears further down, so nothing may assume these
     * constants are listed in ascending value.
     */
    public static final int IPCP_XCALL_CONTROL = 0xA90003;
    public static final int IPCP_PREMIUM_AUDIO =0xA90009;
    public static final int IPCP_XCALL_STATUS =0xA90001;
    public static final int IPCP_MUTE_COMMAND =0xA90004;
    public static final int IPCP_CALLBACK_STS = 0xA90007;
    public static final int IPCP_ETAINFO =0xA90008;

    //ESIM Status
    public static final int IPCP_ESIM_CONNECTION_STATUS = 0xB10001;

    //WLAN
    public static final int IPCP_WLAN_MODE = 0xB10011;
    public static final int IPCP_WLANAP_SETTING = 0xB10012;
    public static final int IPCP_WLANAP_CONNDEV_LIST = 0xB10013;
    public static final int IPCP_WLANSTA_CONNECT = 0xB10014;
    public static final int IPCP_WLANSTA_STATUS = 0xB10015;
    public static final int IPCP_WLANSTA_REMEMBERED_NETWORKS = 0xB10016;
    public static final int IPCP_WLANSTA_FORGET_REMEMBERED_NETWORK = 0xB10017;
    public static final int IPCP_WLANSTA_SCAN = 0xB10019;

    /**
     * Group 0xB1, the value of IPCP_CONNECTIVITY, like the WLAN codes above it.
     */
    public static final int IPCP_SYNC_TCAMINFO =0xB1001B;
    public static final int IPCP_WLANMODE_REQ = 0xB1001C;
    public static final int IPCP_WLANSTA_DISCON = 0xB10020;

    /**
     * The low parts 0x0024 and 0x0025 continue the 0xB1 group; codes must stay distinct, because
     * the callbacks deliver only this integer as the function key.
     */
    public static final int IPCP_5GMODE_REQ = 0xB10024;
    public static final int IPCP_SET_5GMODE = 0xB10025;

    //location
    public static final int IPCP_GNSS_RAWINFO = 0xB00006;


    /**
     * 0xBD0001 >> 16 gives 0xBD, the value of IPCP_GID_AND_PROFILE.
     */
    public static final int IPCP_GID_PROF_DLNK = 0xBD0001;

    //Book travel
    public static final int IPCP_BOOKTRAVEL_GET = 0XBE0001;
    /**
     * The prefix 0X with a capital X is the same hexadecimal notation; these codes fall under
     * IPCP_BOOK_TRAVEL, 0x00BE.
     */
    public static final int IPCP_BOOKTRAVEL_SET = 0XBE0002;
    public static final int IPCP_REMOTE_BOOKTRVL_SET_SYNC = 0XBE0003;


    //TCAM notify
    public static final int IPCP_OTA_TCAMASSIGNMENT_NOTIFICATION = 0XAB0B24;

}
