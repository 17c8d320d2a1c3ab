package brivitor.netlibrary.base;

public interface BaseView {
    void startLoad();

    void endLoad();
}
