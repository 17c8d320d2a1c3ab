/*
 * Lists the entries of a directory in an AdapterView: folders first, then files, each part ordered
 * by the first character of the name. The list passed in is kept and reordered in place by sort,
 * which runs on every notifyDataSetChanged, so getView positions and the arrays returned by
 * setfiledata follow that order. Each file row has an upload button whose clicks go to the
 * registered UploadListener with the row position; folder rows show an arrow instead.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.global.R;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.util.HanziToPinYin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FileAdapter extends BaseAdapter {

    /**
     * Receives upload clicks. position indexes the sorted list, so the file should be looked up
     * through getItem or the array from setfiledata.
     */
    public interface UploadListener {
        void upload(View view, int position);
    }

    /**
     * Compares only the first character of the trimmed name. Names starting with a character in
     * the CJK range sort after all others and compare by the first letter of their pinyin; other
     * names compare by their lower-cased first character. Equal first characters return 0, so
     * "apple" and "avocado" tie and keep their existing order under the stable list sort.
     */
    private class ComparatorValues implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            String s1 = o1.getName().trim();
            String s2 = o2.getName().trim();
            char char1 = s1.charAt(0);
            char char2 = s2.charAt(0);
            if (isChinese(char1) && isChinese(char2)) {
                String pingyin1 = HanziToPinYin.getPingYin(s1);
                String pingyin2 = HanziToPinYin.getPingYin(s2);
                // 汉字间的比较
                char c1 = pingyin1.toLowerCase(Locale.CHINA).charAt(0);
                char c2 = pingyin2.toLowerCase(Locale.CHINA).charAt(0);
                if (c1 > c2)
                    return 1;
                else if (c1 < c2)
                    return -1;
                else
                    return 0;

            } else if (isChinese(char1) && !isChinese(char2)) {
                return 1;
            } else if (!isChinese(char1) && isChinese(char2)) {
                return -1;
            } else {
                char c1 = o1.getName().trim().toLowerCase(java.util.Locale.CHINA).charAt(0);
                char c2 = o2.getName().trim().toLowerCase(java.util.Locale.CHINA).charAt(0);
                if (c1 > c2)
                    return 1;
                else if (c1 < c2)
                    return -1;
                else
                    return 0;
            }
        }
    }


    Context context;
    ArrayList<File> filedata;
    /**
     * May stay null; upload clicks are then ignored.
     */
    private UploadListener uploadListener;

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public FileAdapter(Context context, ArrayList<File> filedata) {
        this.context = context;
        this.filedata = filedata;
    }

    /**
     * Keeps the given list (not a copy), reorders it, refreshes the view and returns a snapshot
     * array in display order. Later changes to the list do not show up in the returned array.
     */
    public File[] setfiledata(ArrayList<File> filedata) {

        this.filedata = filedata;
        sort();
        notifyDataSetChanged();
        int count = this.filedata.size();
        File newFile[] = new File[count];
        for (int i = 0; i < count; i++) {
            newFile[i] = this.filedata.get(i);
        }
        return newFile;
    }

    /**
     * Returns the current order as a new array without sorting again.
     */
    public File[] setfiledata() {
        int count = filedata.size();
        File newFile[] = new File[count];
        for (int i = 0; i < count; i++) {
            newFile[i] = filedata.get(i);
        }
        return newFile;
    }

    /**
     * Sorts by name first, then splits into folders and files while keeping that order, and
     * refills the same list object with folders first and files after. Because clear and add act
     * on the list itself, any other holder of that list also sees the new order.
     */
    private void sort() {
        Collections.sort(this.filedata, new ComparatorValues());
        List<File> fileList = new ArrayList<>(); // 保存文件排序后的列表
        List<File> folderList = new ArrayList<>(); // 保存目录排序后的列表
        if (filedata != null) {
            for (File f : filedata) {
                if (f.isDirectory()) {
                    folderList.add(f);
                } else {
                    fileList.add(f);
                }
            }
        }
        this.filedata.clear();
        for (File f : folderList) {
            this.filedata.add(f);
        }
        for (File f : fileList) {
            this.filedata.add(f);
        }
    }


    public void setSortWay(int way) {
    }


    /**
     * Every refresh sorts again, so entries the caller adds to the list move into place on the
     * next notify.
     */
    @Override
    public void notifyDataSetChanged() {
        sort();
        super.notifyDataSetChanged();

    }

    @Override
    public Object getItem(int pos) {

        return filedata.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return filedata.size();
    }



    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final File file = filedata.get(pos);
        // View recycling: a row is inflated only when none is offered, and its ViewHolder is kept
        // in the tag for later binds.
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.list_file_cell, null);
            holder = new ViewHolder(view);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Folders get a localized label in place of a size, no upload button and the arrow. Any
        // language type other than "zh_CN" uses the English label.
        if (file.isDirectory()) {
            holder.fileImage.setImageResource(R.drawable.icon_upload_dir);
            if (BrivitorApi.getLanguageType().equals("zh_CN")) {
                holder.fileSize.setText("文件夹");
            } else {
                holder.fileSize.setText("Folder");
            }

            holder.tv_upload.setVisibility(View.GONE);
            holder.tv_right.setVisibility(View.VISIBLE);

        } else {

            // The extension picks the icon, matched case-sensitively; any unlisted extension gets
            // the generic icon.
            if (file.getName().endsWith(".apk")) {
                holder.fileImage.setImageResource(R.drawable.icon_upload_apk);
            } else if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".gif")) {
                holder.fileImage.setImageResource(R.drawable.icon_upload_pic);
            } else if (file.getName().endsWith(".zip")) {
                holder.fileImage.setImageResource(R.drawable.icon_upload_zip);
            } else if (file.getName().endsWith(".txt")) {
                holder.fileImage.setImageResource(R.drawable.icon_upload_text);
            } else {
                holder.fileImage.setImageResource(R.drawable.icon_upload_other);
            }
            holder.tv_upload.setVisibility(View.VISIBLE);
            holder.tv_right.setVisibility(View.GONE);

            holder.fileSize.setText(generateSize(file));
        }

        if (filedata!=null){

            // The last row hides its divider.
            if(pos == filedata.size() -1){
                holder.tv_line.setVisibility(View.GONE);
            }else{
                holder.tv_line.setVisibility(View.VISIBLE);
            }
        }

        // The listener is attached again on every bind, so a recycled view reports its current
        // position rather than the one it was first built for.
        holder.tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadListener!=null){
                    uploadListener.upload(v,pos);
                }
            }
        });

        holder.fileName.setText(file.getName());
        return convertView;
    }

    //文件大小处理
    public static String generateSize(File file) {
        //如果是文件的话返回大小，否则本来就是文件夹，返回null
        if (file.isFile()) {
            // Picks the largest unit the length reaches and formats it with two decimals; for
            // example, 1536 bytes gives "1.50KB" and 3221225472 gives "3.00GB".
            long fileS = file.length();
            if (fileS < 1024) {
                return fileS + "B";
            }
            if (fileS >= 1024 && fileS < 1024 * 1024) {
                return String.format("%.2fKB", Double.valueOf((double) fileS / 1024));
            }
            if (fileS >= 1024 * 1024 && fileS < 1024 * 1024 * 1024) {
                return String.format("%.2fMB", Double.valueOf((double) fileS / (1024 * 1024)));
            }
            if (fileS >= 1024 * 1024 * 1024) {
                return String.format("%.2fGB", Double.valueOf((double) fileS / (1024 * 1024 * 1024)));
            }
        }
        // Reached for directories and for paths that are not regular files. getView only calls
        // this for non-directories.
        return null;
    }

    //判断字符是否是中文
    private boolean isChinese(char c) {
        // 0x4E00 to 0x9FA5 is the common block of CJK Unified Ideographs. Characters outside it,
        // including other CJK blocks, count as non-Chinese.
        if (c >= 0x4E00 && c <= 0x9FA5) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Caches the row's child views so that binding a recycled row does not repeat findViewById.
     */
    public static class ViewHolder {

        ImageView fileImage;
        TextView fileName;
        TextView fileSize;
        TextView tv_upload;
        TextView tv_right;
        TextView tv_line;


        public ViewHolder(View view) {
            fileImage = (ImageView) view.findViewById(R.id.file_image);
            fileName = (TextView) view.findViewById(R.id.file_name);
            fileSize = (TextView) view.findViewById(R.id.file_size);
            tv_upload = (TextView) view.findViewById(R.id.tv_upload);
            tv_right = (TextView) view.findViewById(R.id.tv_right);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_file_item);
            tv_line = (TextView) view.findViewById(R.id.tv_line);
        }
    }

}
