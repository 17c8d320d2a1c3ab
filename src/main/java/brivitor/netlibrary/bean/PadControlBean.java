/*
 * Groups three independent lists of ControlBean, PadBean and VideoBean entries, with no link kept
 * between them. The constructor starts each list empty. Getters return the stored list itself and
 * setters keep the caller's reference, so changes through either side are shared.
 */
package brivitor.netlibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PadControlBean implements Serializable {

    /**
     * Fields are package-private. This one is named contols, while its accessors are getControls
     * and setControls, and toString prints it as contols=.
     */
    List<ControlBean> contols = null;
    List<PadBean> pads = null;
    List<VideoBean> videos = null;

    public PadControlBean() {
        contols = new ArrayList<>();
        pads = new ArrayList<>();
        videos = new ArrayList<>();
    }

    public List<ControlBean> getControls() {
        return contols;
    }

    public List<PadBean> getPads() {
        return pads;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    /**
     * Setters keep the reference given, so passing null makes the matching getter return null
     * instead of an empty list.
     */
    public void setControls(List<ControlBean> contols) {
        this.contols = contols;
    }

    public void setPads(List<PadBean> pads) {
        this.pads = pads;
    }

    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "PadControlBean{" +
                "contols=" + contols +
                ", pads=" + pads +
                ", videos=" + videos +
                '}';
    }
}
