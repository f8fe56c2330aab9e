/*
 * Displays a PDF file passed by path in the intent, opening at a given page, with a page counter
 * that can be tapped to jump to a typed page number. Before the viewer loads, the file is opened
 * separately with PdfiumCore only to count its pages, and a single-page document gets a 20-pixel
 * margin on every side. The pdf view then loads the file itself, reports page changes back to this
 * activity and draws pagination marks.
 */
package com.telbelia.faxgo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BaseActivity;
import com.telbelia.faxgo.common.utils.RegularUtils;
import com.telbelia.faxgo.common.utils.ToastUtil;
import com.telbelia.faxgo.databinding.ActivityPdfViewerBinding;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.style.PaginationDrawer;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

public class PDFViewerActivity extends BaseActivity<ActivityPdfViewerBinding>
        implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener {

    /**
     * Application context, used for Pdfium and for toasts from the dialog callback.
     */
    private Context mContext;
    private String pdfPath;
    private boolean isHideBar = false;
    /**
     * Zero-based page, set from the index extra at start and updated on every page change.
     */
    Integer pageNumber = 0;

    @Override
    public void initViews() {
        initToolbar(binding.toolbar);
        binding.tvPage.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getApplicationContext();
        initParameter();
        initData();
    }

    @Override
    protected ActivityPdfViewerBinding getViewBinding() {
        return ActivityPdfViewerBinding.inflate(getLayoutInflater());
    }

    private void initParameter(){
        pdfPath = this.getIntent().getStringExtra("pdfPath");
        pageNumber = this.getIntent().getIntExtra("index", 0);
        Log.i("myPage", "page:"+pageNumber);

        try {
            // The document is closed right after counting, and the viewer opens the file again in
            // initData. A null path makes new File throw, which the catch below swallows, leaving
            // the layout unchanged.
            PdfiumCore pdfiumCore = new PdfiumCore(mContext);
            PdfDocument pdfDocument = pdfiumCore.newDocument(ParcelFileDescriptor.open(new File(pdfPath),
                    ParcelFileDescriptor.MODE_READ_WRITE));
            int len = pdfiumCore.getPageCount(pdfDocument);
            pdfiumCore.closeDocument(pdfDocument);
            if (len == 1) {
                ViewGroup.LayoutParams params = binding.pdfView.getLayoutParams();
                // The existing layout params are copied into FrameLayout params so margins can be
                // set; a one-page PDF then sits 20 pixels in from each edge.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params);
                layoutParams.setMargins(20,20,20,20);
                binding.pdfView.setLayoutParams(layoutParams);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }


    }

    private void initData(){
        // Nothing is loaded without a path, and defaultPage takes the zero-based index from the
        // intent.
        if (pdfPath != null) {
            binding.pdfView.fromFile(new File(pdfPath)).defaultPage(pageNumber).onPageChange(this)
                    .onDraw(new PaginationDrawer()).enableAnnotationRendering(true).load();
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_page) {
            new MaterialDialog.Builder(this)
                    .content("请输入页数")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .input("", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            String str = input.toString();
                            // Only input accepted by checkNonnegativeNumber is parsed. The viewer
                            // is zero-based, so typing 5 calls jumpTo(4); any other input shows a
                            // toast and leaves the page alone.
                            if (RegularUtils.checkNonnegativeNumber(str)) {
                                Integer num = Integer.valueOf(str);
                                binding.pdfView.jumpTo(num - 1);
                                Log.i("myPage", "page:"+num);
                            } else {
                                ToastUtil.showMessage(mContext, "请输入正确的数字");
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The viewer reports zero-based pages, so page 2 of 10 is shown as 3 / 10.
        binding.tvPage.setText(String.format("%s / %s", page + 1, pageCount));
    }
}
