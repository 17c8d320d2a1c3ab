/*
 * Holds a device list as plain serializable data: DeviceBean wraps a list of PadListBean entries,
 * and each entry stores one pad's status, naming, video and control endpoints, grant, maintenance
 * and remaining-time values, almost all as strings. Callers fill an entry through its setters and
 * read it back through its getters. No method converts, validates or cross-checks any value.
 * Beyond storage, PadListBean does two things. Java serialization writes every one of its fields
 * except the bitmap preview. Its toString output is nested, entry by entry, inside the list's own
 * toString.
 */
package brivitor.netlibrary.bean;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing fields or methods therefore makes earlier serialized bytes fail to read with
 * InvalidClassException. Writing an instance also writes padList, so the concrete list and every
 * element in it must be serializable for the write to succeed.
 */
public class DeviceBean implements Serializable {


    /**
     * This is null until setPadList is called. The getter and setter pass the same list reference
     * through, so changes a caller makes to that list are visible through this bean as well.
     */
    private List<PadListBean> padList;

    public List<PadListBean> getPadList() {
        return padList;
    }

    public void setPadList(List<PadListBean> padList) {
        this.padList = padList;
    }

    @Override
    public String toString() {
        // This delegates to the list's own toString, which calls PadListBean.toString for each
        // element, so one DeviceBean prints every field of every pad. A null list prints as
        // padList=null.
        return "DeviceBean{" +
                "padList=" + padList +
                '}';
    }

    /**
     * A static nested class, so instances hold no reference to an enclosing DeviceBean and
     * serialize on their own. Its default serialized form covers every non-transient field, and
     * writeObject below keeps bitmap out of it.
     */
    public static class PadListBean implements Serializable {

        /** 0-离线;1-在线 */
        public static final String OFFLINE = "0";
        /**
         * ONLINE and OFFLINE are the two values listed above for the online flag. Compare with
         * equals, not ==, because strings stored through the setters are not guaranteed to be the
         * same instances as these constants.
         */
        public static final String ONLINE = "1";
        /**
         * 0-正常,1-维护
         */
        public static final String MAINTAIN = "1";

        /**
         * Every text field below is a String and stays null until its setter runs. Numeric-looking
         * values such as days, hours or ports are kept as text, so callers must parse them and
         * handle null or non-numeric content themselves.
         */
        private String padId;
        private String padCode;
        private String padStatus;
        private String padName;
        private String controlCode;
        private String roomName;
        private String bindMobile;
        private String videoUrl;
        private String bakVideoUrl;
        private String expireTime;
        private String expireFlag;
        private String leftRecoveryDays;
        private String leftOnlineTime;
        private String padGrade;
        private String adPlayTime;
        private String recoveryStatus;
        private String offlineNotifyStatus;
        /**
         * leftTimeInHour, leftTimeInMinute, leftTimeInSecond and leftTimeInMilliSecond are four
         * independent strings. Nothing here keeps them consistent with each other or derives one
         * from another.
         */
        private String leftTimeInHour;
        private String leftTimeInMinute;
        private String leftTimeInSecond;
        private String leftTimeInMilliSecond;
        private String maintStatus;
        private String uploadServer;
        private String vmStatus;
        private String isRefresh;
        private String padGrantStatus;
        private String padGrantMode;
        private String padExpireReminded;
        private String padRecoveryStr;
        private String padType;
        private String refundStatus;
        private String useDay;
        private String padModel;
        private String videoCode;
        private String leftControlTime;
        private String faultStatus;
        private String isTooLate;
        private boolean isCheck = false;//设备是否选中,默认false
        /**
         * These flags default to false. As ordinary instance fields, they are serialized and
         * printed along with the text fields.
         */
        private boolean isSetUnderWifiLoadPreview = false;
        private String controlProtocol;
        private String videoProtocol;
        private String videoDomain;
        private String videoPort;
        private String videoContext;
        private String bakVideoProtocol;
        private String bakVideoDomain;
        private String bakVideoPort;
        private String bakVideoContext;
        private String idcCode;
        private String grantId;
        private String grantCodeId;
        private boolean isRestart = false;
        /**
         * This is written by defaultWriteObject along with the rest. Writing this object fails
         * with NotSerializableException if the ControlBean held here is not serializable, while a
         * null value is written without trouble.
         */
        private ControlBean controlBeanList;
        /**
         * The explicit null is the same default that every reference field already gets.
         */
        private VideoBean videos = null;
        /**
         * This is separate from maintStatus above. Each has its own setter and nothing copies one
         * into the other, so code reading maintenance state must pick the field its data source
         * fills.
         */
        private String maintainStatus;
        /**
         * maintainDay through maintainSecond are separate strings, like the leftTimeIn fields,
         * with no carry or normalisation between units.
         */
        private String maintainDay;
        private String maintainHour;
        private String maintainMinute;
        private String maintainSecond;
        private String padMaintainTaskId;
        private String userPadId;
        /**
         * Like controlBeanList and videos, this list and its elements go through default
         * serialization. They must be serializable, or null, for a write to succeed.
         */
        private List<PadMaintainInfoVosBean> padMaintainInfoVosBeans;
        /**
         * writeObject keeps this field out of serialization, because android.graphics.Bitmap
         * implements Parcelable rather than Serializable. There is no matching readObject, so
         * after a round trip through Java serialization this field reads back as null and any
         * preview must be set again.
         */
        private Bitmap bitmap;
        /**
         * This stays 0 until setType is called, and no range is enforced on it.
         */
        private int type;
        private String padGrantControl;
        private boolean isExpansion = false; // 扩容
        private boolean isNeedMaintainPre = false;

        /**
         * Getters return fields directly. The Bitmap, ControlBean, VideoBean and lists are the
         * stored objects themselves, so mutating a returned list changes this bean's state.
         */
        public String getAdPlayTime() {
            return adPlayTime;
        }

        public String getBakVideoContext() {
            return bakVideoContext;
        }

        public String getBakVideoDomain() {
            return bakVideoDomain;
        }

        public String getBakVideoPort() {
            return bakVideoPort;
        }

        public String getBakVideoProtocol() {
            return bakVideoProtocol;
        }

        public String getBakVideoUrl() {
            return bakVideoUrl;
        }

        public String getBindMobile() {
            return bindMobile;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public ControlBean getControlBeanList() {
            return controlBeanList;
        }

        public String getControlCode() {
            return controlCode;
        }

        public String getControlProtocol() {
            return controlProtocol;
        }

        public String getExpireFlag() {
            return expireFlag;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getFaultStatus() {
            return faultStatus;
        }

        public String getGrantCodeId() {
            return grantCodeId;
        }

        public String getGrantId() {
            return grantId;
        }

        public String getIdcCode() {
            return idcCode;
        }

        /**
         * getIsCheck and isCheck both read the same field, so they always agree and either can be
         * used.
         */
        public boolean getIsCheck() {
            return isCheck;
        }

        public String getIsRefresh() {
            return isRefresh;
        }

        public String getIsTooLate() {
            return isTooLate;
        }

        public String getLeftControlTime() {
            return leftControlTime;
        }

        public String getLeftOnlineTime() {
            return leftOnlineTime;
        }

        public String getLeftRecoveryDays() {
            return leftRecoveryDays;
        }

        public String getLeftTimeInHour() {
            return leftTimeInHour;
        }

        public String getLeftTimeInMilliSecond() {
            return leftTimeInMilliSecond;
        }

        public String getLeftTimeInMinute() {
            return leftTimeInMinute;
        }

        public String getLeftTimeInSecond() {
            return leftTimeInSecond;
        }

        public String getMaintStatus() {
            return maintStatus;
        }

        public String getMaintainDay() {
            return maintainDay;
        }

        public String getMaintainHour() {
            return maintainHour;
        }

        public String getMaintainMinute() {
            return maintainMinute;
        }

        public String getMaintainSecond() {
            return maintainSecond;
        }

        public String getMaintainStatus() {
            return maintainStatus;
        }

        public String getOfflineNotifyStatus() {
            return offlineNotifyStatus;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadExpireReminded() {
            return padExpireReminded;
        }

        public String getPadGrade() {
            return padGrade;
        }

        public String getPadGrantControl() {
            return padGrantControl;
        }

        public String getPadGrantMode() {
            return padGrantMode;
        }

        public String getPadGrantStatus() {
            return padGrantStatus;
        }

        public String getPadId() {
            return padId;
        }

        public List<PadMaintainInfoVosBean> getPadMaintainInfoVosBeans() {
            return padMaintainInfoVosBeans;
        }

        public String getPadMaintainTaskId() {
            return padMaintainTaskId;
        }

        public String getPadModel() {
            return padModel;
        }

        public String getPadName() {
            return padName;
        }

        public String getPadRecoveryStr() {
            return padRecoveryStr;
        }

        public String getPadStatus() {
            return padStatus;
        }

        public String getPadType() {
            return padType;
        }

        public String getRecoveryStatus() {
            return recoveryStatus;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getType() {
            return type;
        }

        public String getUploadServer() {
            return uploadServer;
        }

        public String getUseDay() {
            return useDay;
        }

        public String getUserPadId() {
            return userPadId;
        }

        public String getVideoCode() {
            return videoCode;
        }

        public String getVideoContext() {
            return videoContext;
        }

        public String getVideoDomain() {
            return videoDomain;
        }

        public String getVideoPort() {
            return videoPort;
        }

        public String getVideoProtocol() {
            return videoProtocol;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public VideoBean getVideos() {
            return videos;
        }

        public String getVmStatus() {
            return vmStatus;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Boolean flags use is-prefixed getters while their setters drop the prefix. For example,
         * setNeedMaintainPre writes the field read by isNeedMaintainPre, and setRestart writes the
         * one read by isRestart.
         */
        public boolean isExpansion() {
            return isExpansion;
        }

        public boolean isNeedMaintainPre() {
            return isNeedMaintainPre;
        }

        public boolean isRestart() {
            return isRestart;
        }


        public boolean isSetUnderWifiLoadPreview() {
            return isSetUnderWifiLoadPreview;
        }

        /**
         * Setters store the argument as given, with no checks. Null is accepted and clears the
         * value, and later reads return exactly what was last set.
         */
        public void setAdPlayTime(String adPlayTime) {
            this.adPlayTime = adPlayTime;
        }

        public void setBakVideoContext(String bakVideoContext) {
            this.bakVideoContext = bakVideoContext;
        }

        public void setBakVideoDomain(String bakVideoDomain) {
            this.bakVideoDomain = bakVideoDomain;
        }

        public void setBakVideoPort(String bakVideoPort) {
            this.bakVideoPort = bakVideoPort;
        }

        public void setBakVideoProtocol(String bakVideoProtocol) {
            this.bakVideoProtocol = bakVideoProtocol;
        }

        public void setBakVideoUrl(String bakVideoUrl) {
            this.bakVideoUrl = bakVideoUrl;
        }

        public void setBindMobile(String bindMobile) {
            this.bindMobile = bindMobile;
        }

        /**
         * The bean holds a strong reference to the bitmap, so the bitmap stays in memory for as
         * long as this bean is reachable.
         */
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * ObjectOutputStream calls this method reflectively because of its exact private
         * signature, so renaming it or changing its parameters would stop the bitmap from being
         * excluded. Example: a bean with padId and a bitmap set writes padId and a null bitmap,
         * and afterwards getBitmap still returns the original object. The swap changes this
         * instance while the write runs, so a concurrent reader may briefly see null.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            Bitmap saved = bitmap;
            // This must happen before defaultWriteObject, because the default writer reads the
            // current field value and a non-null Bitmap would make it throw
            // NotSerializableException.
            bitmap = null;
            try {
                out.defaultWriteObject();
            } finally {
                // This runs whether the write succeeds or throws, so a failed serialization leaves
                // the bean exactly as it was before.
                bitmap = saved;
            }
        }

        /**
         * Selection state set here is serialized and printed like the other fields, so a
         * deserialized copy keeps the selection it had when written.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setControlBeanList(ControlBean controlBeanList) {
            this.controlBeanList = controlBeanList;
        }

        public void setControlCode(String controlCode) {
            this.controlCode = controlCode;
        }

        public void setControlProtocol(String controlProtocol) {
            this.controlProtocol = controlProtocol;
        }

        public void setExpansion(boolean expansion) {
            isExpansion = expansion;
        }

        public void setExpireFlag(String expireFlag) {
            this.expireFlag = expireFlag;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setFaultStatus(String faultStatus) {
            this.faultStatus = faultStatus;
        }

        public void setGrantCodeId(String grantCodeId) {
            this.grantCodeId = grantCodeId;
        }

        public void setGrantId(String grantId) {
            this.grantId = grantId;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public void setIsRefresh(String isRefresh) {
            this.isRefresh = isRefresh;
        }

        public void setIsTooLate(String isTooLate) {
            this.isTooLate = isTooLate;
        }

        public void setLeftControlTime(String leftControlTime) {
            this.leftControlTime = leftControlTime;
        }

        public void setLeftOnlineTime(String leftOnlineTime) {
            this.leftOnlineTime = leftOnlineTime;
        }

        public void setLeftRecoveryDays(String leftRecoveryDays) {
            this.leftRecoveryDays = leftRecoveryDays;
        }

        public void setLeftTimeInHour(String leftTimeInHour) {
            this.leftTimeInHour = leftTimeInHour;
        }

        public void setLeftTimeInMilliSecond(String leftTimeInMilliSecond) {
            this.leftTimeInMilliSecond = leftTimeInMilliSecond;
        }

        public void setLeftTimeInMinute(String leftTimeInMinute) {
            this.leftTimeInMinute = leftTimeInMinute;
        }

        public void setLeftTimeInSecond(String leftTimeInSecond) {
            this.leftTimeInSecond = leftTimeInSecond;
        }

        public void setMaintStatus(String maintStatus) {
            this.maintStatus = maintStatus;
        }

        public void setMaintainDay(String maintainDay) {
            this.maintainDay = maintainDay;
        }

        public void setMaintainHour(String maintainHour) {
            this.maintainHour = maintainHour;
        }

        public void setMaintainMinute(String maintainMinute) {
            this.maintainMinute = maintainMinute;
        }

        public void setMaintainSecond(String maintainSecond) {
            this.maintainSecond = maintainSecond;
        }

        public void setMaintainStatus(String maintainStatus) {
            this.maintainStatus = maintainStatus;
        }

        public void setNeedMaintainPre(boolean needMaintainPre) {
            isNeedMaintainPre = needMaintainPre;
        }

        public void setOfflineNotifyStatus(String offlineNotifyStatus) {
            this.offlineNotifyStatus = offlineNotifyStatus;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadExpireReminded(String padExpireReminded) {
            this.padExpireReminded = padExpireReminded;
        }

        public void setPadGrade(String padGrade) {
            this.padGrade = padGrade;
        }

        public void setPadGrantControl(String padGrantControl) {
            this.padGrantControl = padGrantControl;
        }

        public void setPadGrantMode(String padGrantMode) {
            this.padGrantMode = padGrantMode;
        }

        public void setPadGrantStatus(String padGrantStatus) {
            this.padGrantStatus = padGrantStatus;
        }

        public void setPadId(String padId) {
            this.padId = padId;
        }

        /**
         * This stores the caller's list reference, not a copy, so later changes to that list show
         * up here. It must hold serializable elements, or be null, for this bean to be written.
         */
        public void setPadMaintainInfoVosBeans(List<PadMaintainInfoVosBean> padMaintainInfoVosBeans) {
            this.padMaintainInfoVosBeans = padMaintainInfoVosBeans;
        }

        public void setPadMaintainTaskId(String padMaintainTaskId) {
            this.padMaintainTaskId = padMaintainTaskId;
        }

        public void setPadModel(String padModel) {
            this.padModel = padModel;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setPadRecoveryStr(String padRecoveryStr) {
            this.padRecoveryStr = padRecoveryStr;
        }

        public void setPadStatus(String padStatus) {
            this.padStatus = padStatus;
        }

        public void setPadType(String padType) {
            this.padType = padType;
        }

        public void setRecoveryStatus(String recoveryStatus) {
            this.recoveryStatus = recoveryStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRestart(boolean restart) {
            isRestart = restart;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setSetUnderWifiLoadPreview(boolean setUnderWifiLoadPreview) {
            isSetUnderWifiLoadPreview = setUnderWifiLoadPreview;
        }

        /**
         * Any int is accepted, including negative values.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setUploadServer(String uploadServer) {
            this.uploadServer = uploadServer;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }

        public void setUserPadId(String userPadId) {
            this.userPadId = userPadId;
        }

        public void setVideoCode(String videoCode) {
            this.videoCode = videoCode;
        }

        public void setVideoContext(String videoContext) {
            this.videoContext = videoContext;
        }

        public void setVideoDomain(String videoDomain) {
            this.videoDomain = videoDomain;
        }

        public void setVideoPort(String videoPort) {
            this.videoPort = videoPort;
        }

        public void setVideoProtocol(String videoProtocol) {
            this.videoProtocol = videoProtocol;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Passing null clears the video details. Otherwise the stored VideoBean is the caller's
         * own object, not a copy.
         */
        public void setVideos(VideoBean videos) {
            this.videos = videos;
        }

        public void setVmStatus(String vmStatus) {
            this.vmStatus = vmStatus;
        }

        @Override
        public String toString() {
            // Fields are listed in a fixed order that differs from their declaration order. Text
            // fields print inside single quotes, so a null field and the literal text null both
            // appear as 'null'. Booleans and type print unquoted. controlBeanList, videos,
            // padMaintainInfoVosBeans and bitmap print through their own toString, or as null.
            return "PadListBean{" +
                    "padId='" + padId + '\'' +
                    ", padCode='" + padCode + '\'' +
                    ", padStatus='" + padStatus + '\'' +
                    ", padName='" + padName + '\'' +
                    ", controlCode='" + controlCode + '\'' +
                    ", roomName='" + roomName + '\'' +
                    ", bindMobile='" + bindMobile + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", bakVideoUrl='" + bakVideoUrl + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", expireFlag='" + expireFlag + '\'' +
                    ", leftRecoveryDays='" + leftRecoveryDays + '\'' +
                    ", leftOnlineTime='" + leftOnlineTime + '\'' +
                    ", leftControlTime='" + leftControlTime + '\'' +
                    ", padGrade='" + padGrade + '\'' +
                    ", adPlayTime='" + adPlayTime + '\'' +
                    ", recoveryStatus='" + recoveryStatus + '\'' +
                    ", offlineNotifyStatus='" + offlineNotifyStatus + '\'' +
                    ", leftTimeInHour='" + leftTimeInHour + '\'' +
                    ", leftTimeInMinute='" + leftTimeInMinute + '\'' +
                    ", leftTimeInSecond='" + leftTimeInSecond + '\'' +
                    ", maintStatus='" + maintStatus + '\'' +
                    ", uploadServer='" + uploadServer + '\'' +
                    ", padGrantStatus='" + padGrantStatus + '\'' +
                    ", padGrantMode='" + padGrantMode + '\'' +
                    ", padExpireReminded='" + padExpireReminded + '\'' +
                    ", padRecoveryStr='" + padRecoveryStr + '\'' +
                    ", padType='" + padType + '\'' +
                    ", refundStatus='" + refundStatus + '\'' +
                    ", useDay='" + useDay + '\'' +
                    ", padModel='" + padModel + '\'' +
                    ", videoCode='" + videoCode + '\'' +
                    ", videoProtocol='" + videoProtocol + '\'' +
                    ", videoDomain='" + videoDomain + '\'' +
                    ", videoPort='" + videoPort + '\'' +
                    ", videoContext='" + videoContext + '\'' +
                    ", bakVideoProtocol='" + bakVideoProtocol + '\'' +
                    ", bakVideoDomain='" + bakVideoDomain + '\'' +
                    ", bakVideoPort='" + bakVideoPort + '\'' +
                    ", bakVideoContext='" + bakVideoContext + '\'' +
                    ", faultStatus='" + faultStatus + '\'' +
                    ", isTooLate='" + isTooLate + '\'' +
                    ", leftTimeInMilliSecond='" + leftTimeInMilliSecond + '\'' +
                    ", controlProtocol='" + controlProtocol + '\'' +
                    ", vmStatus='" + vmStatus + '\'' +
                    ", isRefresh='" + isRefresh + '\'' +
                    ", isCheck=" + isCheck +
                    ", isSetUnderWifiLoadPreview=" + isSetUnderWifiLoadPreview +
                    ", idcCode='" + idcCode + '\'' +
                    ", grantId='" + grantId + '\'' +
                    ", grantCodeId='" + grantCodeId + '\'' +
                    ", isRestart=" + isRestart +
                    ", controlBeanList=" + controlBeanList +
                    ", videos=" + videos +
                    ", maintainStatus='" + maintainStatus + '\'' +
                    ", maintainDay='" + maintainDay + '\'' +
                    ", maintainHour='" + maintainHour + '\'' +
                    ", maintainMinute='" + maintainMinute + '\'' +
                    ", maintainSecond='" + maintainSecond + '\'' +
                    ", padMaintainTaskId='" + padMaintainTaskId + '\'' +
                    ", userPadId='" + userPadId + '\'' +
                    ", padMaintainInfoVosBeans=" + padMaintainInfoVosBeans +
                    ", bitmap=" + bitmap +
                    ", type=" + type +
                    ", padGrantControl='" + padGrantControl + '\'' +
                    ", isExpansion=" + isExpansion +
                    ", isNeedMaintainPre=" + isNeedMaintainPre +
                    '}';
        }
    }
}
