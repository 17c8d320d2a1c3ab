package brivitor.netlibrary.base;

public interface BasePresenter {
    void destroy();
}
