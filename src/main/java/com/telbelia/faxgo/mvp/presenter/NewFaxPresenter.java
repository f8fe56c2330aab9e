/*
 * Composes a fax: pages come in from the camera, from document files and from the album, are
 * turned into page images, binarized and added to the view's grid. The current recipients and
 * pages can be saved as a JSON draft. On send, cover pages are rendered for each recipient and all
 * pages are packed into one multipage TIFF per fax number. Slow work runs on RxJava io threads
 * while the view shows a loading indicator, and results come back on the Android main thread. The
 * view supplies the recipient and page lists and also receives every result, and it is read inside
 * the async callbacks.
 */
package com.telbelia.faxgo.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.Draft;
import com.telbelia.faxgo.bean.FaxCoverTemplate;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.common.constant.FolderType;
import com.telbelia.faxgo.common.utils.DocumentUtils;
import com.telbelia.faxgo.common.utils.EncryptSPUtil;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileIOUtils;
import com.telbelia.faxgo.common.utils.FileTypeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.ImageUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.Text2BitmapUtil;
import com.telbelia.faxgo.common.utils.ToastUtil;
import com.telbelia.faxgo.contacts.dao.FaxNumber;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.event.FaxCoverTemplateEvent;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.telbelia.faxgo.mvp.contract.NewFaxContract;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.garravex.tiffbitmapfactory.TiffSaver;

public class NewFaxPresenter implements NewFaxContract.Presenter {

    private static final String TAG = "NewFaxPresenter";

    /**
     * The view this presenter drives; detachView sets it to null, and the async callbacks below
     * read it without a null check.
     */
    private NewFaxContract.View mNewFaxView;

    private Context mContext;
    /**
     * Cache folder for intermediate output: page images converted from PDF and TIFF documents, and
     * the single-page ".temp" TIFFs that are later merged.
     */
    private String mImageFolder;
    /**
     * Files folder for binarized page images and rendered cover PNGs, which are the images
     * actually sent.
     */
    private String mSendImageFolder;
    /**
     * Files folder where each recipient's finished multipage ".tif" fax is written.
     */
    private String mTiffFolder;

    /**
     * Registers itself with the view at once, so the view can call back into the presenter as soon
     * as construction ends. It resolves all three working folders once and takes the context from
     * the application rather than from the view.
     */
    public NewFaxPresenter(NewFaxContract.View view) {
        mNewFaxView = view;
        mNewFaxView.setPresenter(this);
        mContext = MyApplication.sContext;
        mImageFolder = FileUtil.getAPPCacheFolder(mContext, FolderType.TEMP);
        mSendImageFolder = FileUtil.getAPPFilesDir(mContext, FolderType.DISPOSE);
        mTiffFolder = FileUtil.getAPPFilesDir(mContext, FolderType.TIFF);
    }

    @Override
    public void start() {

    }

    @Override
    public void getFaxPage() {

    }

    @Override
    public void updateEditedFaxes() {

    }

    @Override
    public void detachView() {
        mNewFaxView = null;
    }

    @Override
    public void sendfax() {

    }

    /**
     * Returns the page image paths for a TIFF. If no folder named after the TIFF (without its
     * extension) exists under the TIFF2IMG cache, the file is converted into mImageFolder.
     * Otherwise the files already in that folder are listed, in the order File.list returns them,
     * which is not guaranteed. Either way a toast is shown and the TIFF's directory (page) count
     * is logged.
     */
    public ArrayList<String> skip2TiffViewer(String tifPath) {
        ArrayList<String> tifImageList = new ArrayList<>();
        String TIFF2IMGFolder = FileUtil.getAPPCacheFolder(mContext, FolderType.TIFF2IMG);
        String tifName = FileUtil.getFileNameNoEx(tifPath);
        String tifImageFolder = TIFF2IMGFolder + File.separator + tifName;
        File TIF2IMGDirFile = new File(tifImageFolder);
        if (!TIF2IMGDirFile.exists()) {
            tifImageList = FaxDisposeUtil.tiff2image(tifPath, mImageFolder);
            ToastUtil.showMessage(mContext, "解析tiff");
        } else {
            String[] imageArray = TIF2IMGDirFile.list();
            for (int i = 0; i < imageArray.length; i++) {
                tifImageList.add(tifImageFolder + File.separator + imageArray[i]);
            }
            ToastUtil.showMessage(mContext, "tiff已解析,路径为:" + tifImageFolder);
        }
        LogUtil.i("myTIFF", "tiff总页数:" + FaxDisposeUtil.getTiffDirectoryCount(tifPath));

        return tifImageList;
    }

    @Override
    public List<String> disposeDocumentByType(String path) {
        long parseDocStart = System.currentTimeMillis();

        ArrayList<String> images = new ArrayList<>();
        if (FileTypeUtil.verifyFileTypePrecise(path, "PDF")) {
            images.addAll(DocumentUtils.convertPDF2IMG(mContext, path, mImageFolder));
        } else if (FileTypeUtil.verifyFileTypePrecise(path, "TIF")) {
            images.addAll(FaxDisposeUtil.tiff2image(path, mImageFolder));
        } else if (FileTypeUtil.verifyFileTypePrecise(path, "PNG") ||
                FileTypeUtil.verifyFileTypePrecise(path, "JPG") ||
                FileTypeUtil.verifyFileTypePrecise(path, "JPEG")) {
            images.add(path);
        } else {
            ToastUtil.showMessage(mContext, "请选择支持的格式文件");
        }

        long parseDocEnd = System.currentTimeMillis();
        long dif = parseDocEnd - parseDocStart;
        LogUtil.i(TAG, "Document convert time:" + dif);

        return images;
    }

    /**
     * Makes sure an album page has a binarized image by running OTSU preprocessing on the existing
     * binary image, or on the source image if there is none yet. It returns null if neither path
     * is set. It returns a new FaxPage("") if preprocessing gives no path, so the caller can tell
     * that case from success.
     */
    private FaxPage disposeBinPath(FaxPage faxPage) {
        String srcPath = faxPage.getBinaryPath();
        if (TextUtils.isEmpty(srcPath)) {
            //no binary image yet, fall back to the source image
            srcPath = faxPage.getSrcPath();
        }
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }
        String binPath = ImageUtil.preproccessImageOTSU(srcPath, mSendImageFolder);
        if (TextUtils.isEmpty(binPath)) {
            return new FaxPage("");
        }
        faxPage.setBinaryPath(binPath);
        return faxPage;
    }

    @Override
    public void saveDraft(String imgFolder) {
        Observable.just(imgFolder)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String imgFolder) throws Exception {
                        return saveDraftAction(imgFolder);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mNewFaxView.showLoading("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mNewFaxView.hideLoading();
                        mNewFaxView.finishActivity();
                    }
                });
    }

    /**
     * Builds a Draft from the view's recipients and pages and stores it as Draft.json in the DRAFT
     * folder through the AES file writer, returning that writer's result. Each recipient is stored
     * by fax number and by the owner name from getBelonger.
     */
    private boolean saveDraftAction(String imgFolder) {
        Draft draft = new Draft();
        List<Draft.Recipients> receivers = new ArrayList<>();
        ArrayList<FaxNumber> faxNumbers = mNewFaxView.getRecipients();
        ArrayList<FaxPage> faxPages = mNewFaxView.getImageList();
        for (int i = 0; i < faxNumbers.size(); i++) {
            FaxNumber faxNumber = faxNumbers.get(i);
            Draft.Recipients recipents = draft.new Recipients();
            recipents.setFax(faxNumber.getNumber());
            recipents.setName(faxNumber.getBelonger());
            receivers.add(recipents);
        }

        List<String> faxPagePaths = new ArrayList<>();
        // When the view reports a cover, page 0 is taken as the cover and saved apart from the
        // other pages. Files are numbered from 1 either way: with 3 pages and a cover you get the
        // cover 1.png plus pages 2.png and 3.png; without a cover all three go into the page list
        // as 1.png, 2.png, 3.png.
        boolean faxCoverContained = mNewFaxView.addFaxCover();
        if (faxCoverContained) {
            // Decodes the binary (processed) image, not the source, so the draft keeps the pages
            // as they will be sent; a page without a binary path gets no usable bitmap here.
            Bitmap bitmap = BitmapFactory.decodeFile(faxPages.get(0).getBinaryPath());
            String faxCoverPath = imgFolder + File.separator + "1.png";
            ImageUtil.savePNG(bitmap, faxCoverPath, false);
            draft.setFaxCover(faxCoverPath);

            for (int i = 1; i < faxPages.size(); i++) {
                bitmap = BitmapFactory.decodeFile(faxPages.get(i).getBinaryPath());
                String faxPagePath = imgFolder + File.separator + (i + 1) + ".png";
                ImageUtil.savePNG(bitmap, faxPagePath, false);
                faxPagePaths.add(faxPagePath);
            }
        } else {
            for (int i = 0; i < faxPages.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(faxPages.get(i).getBinaryPath());
                String faxPagePath = imgFolder + File.separator + (i + 1) + ".png";
                ImageUtil.savePNG(bitmap, faxPagePath, false);
                faxPagePaths.add(faxPagePath);
            }
        }


        draft.setRecipients(receivers);
        draft.setFaxPages(faxPagePaths);
        Gson gson = new Gson();
        String json = gson.toJson(draft);
        String draftPath = FileUtil.getAPPFilesDir(mContext, FolderType.DRAFT) + File.separator + "Draft.json";
        File draftFile = new File(draftPath);
        return FileIOUtils.writeFileWithAESFromBytesByStream(draftFile, json.getBytes());
    }

    @Override
    public boolean checkInfoValid(List<FaxNumber> receivers) {
        boolean result = false;
        for (FaxNumber number : receivers) {
            String faxNumber = number.getNumber();
            if (!TextUtils.isEmpty(faxNumber))
                result = true;
        }
        return result;
    }

    @Override
    public List<Device> queryDevice() {
        String encryptedUsername = EncryptSPUtil.get("encryptusername", "");

        List<Device> devices = DaoManager.getInstance().getDeviceDao()
                .queryRawCreate(" , USER U WHERE U.USERNAME=? AND T.USER_ID = U._ID", encryptedUsername)
                .list();
        ArrayList<String> deviceStrings = new ArrayList<>();
        for (Device device : devices) {
            String deviceName = device.getServerName();
            deviceStrings.add(deviceName);
        }

        return devices;
    }

    @Override
    public void beginTransport(Device device, FaxCoverTemplateEvent event) {
        transformFax(device, event);
    }

    /**
     * Builds all fax TIFFs on an io thread, then on the main thread hides loading, gives the
     * number-to-path map and the chosen device to the view, and empties the DRAFT folder. Clearing
     * the draft happens only after the transfer callback has run.
     */
    private void transformFax(final Device device, final FaxCoverTemplateEvent event) {
        Observable.create(
                new ObservableOnSubscribe<HashMap<String, String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<HashMap<String, String>> emitter) throws Exception {
                        emitter.onNext(generateTiffPath(event));
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mNewFaxView.showLoading(mContext.getString(R.string.tips_transforming));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<HashMap<String, String>>() {
                            @Override
                            public void accept(HashMap<String, String> transportPara) throws Exception {
                                mNewFaxView.hideLoading();
                                mNewFaxView.transferDone(transportPara, device);
                                FileUtil.deleteAllInDir(FileUtil.getAPPFilesDir(mContext, FolderType.DRAFT));
                            }
                        }
                );
    }

    /**
     * Returns a map from each recipient's fax number to a freshly written multipage TIFF. pageList
     * is reused and cleared for every recipient, so each fax holds only its own pages. Two
     * recipients with the same number write two files, but the map keeps only the last path.
     */
    private HashMap<String, String> generateTiffPath(FaxCoverTemplateEvent event) {
        ArrayList<String> pageList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        HashMap<Integer, String> coverSrcPaths = new HashMap<>();
        for (int i = 0; i < mNewFaxView.getRecipients().size(); i++) {
            pageList.clear();

            FaxNumber faxNumber = mNewFaxView.getRecipients().get(i);
            String receiver = faxNumber.getNumber();
            String recipient = faxNumber.getBelonger();
            for (int j = 0; j < mNewFaxView.getImageList().size(); j++) {
                FaxPage faxPage = mNewFaxView.getImageList().get(j);
                String binaryPath = faxPage.getBinaryPath();

                // Cover pages are recognised only by "faxcover_" in their binary path. Rendered
                // covers are saved with that prefix too, so a page stays a cover page for every
                // following recipient.
                if (binaryPath.contains("faxcover_")) {
                    String sendReceiver;
                    String sendRecipient;
                    // Cover number and name come from the event when it sets them; a blank field
                    // falls back to this recipient's own values. For example, recipients 111 and
                    // 222 with an event number left blank give covers showing 111 and 222.
                    if (event != null) {
                        sendReceiver = event.getFaxCover().getNumber();
                        sendRecipient = event.getFaxCover().getRecipient();
                        if (TextUtils.isEmpty(sendReceiver)) {
                            sendReceiver = receiver;
                        }
                        if (TextUtils.isEmpty(sendRecipient)) {
                            sendRecipient = recipient;
                        }
                    } else {
                        sendReceiver = receiver;
                        sendRecipient = recipient;
                    }
                    //render the fax number and recipient onto the cover template
                    if (!coverSrcPaths.containsKey(j)) {
                        coverSrcPaths.put(j, binaryPath);
                    }
                    Bitmap bitmap = createFaxCoverImage(coverSrcPaths.get(j),
                            event != null ? event.getFaxCoverTemplates() : new ArrayList<FaxCoverTemplate>(),
                            sendReceiver, sendRecipient);
                    String faxcoverPath = mSendImageFolder + File.separator + "faxcover_" + FileUtil.createFileName(".png");
                    ImageUtil.savePNG(bitmap, faxcoverPath, true);

                    // Each page is turned into a single-page ".temp" TIFF in the cache folder,
                    // named after its image, and these are merged below in page order.
                    String faxcoverTiffPath = mImageFolder + File.separator + FileUtil.getFileNameNoEx(faxcoverPath) + ".temp";
                    DocumentUtils.generateSingleTIFF(faxcoverPath, faxcoverTiffPath);
                    pageList.add(faxcoverTiffPath);

                    faxPage.setBinaryPath(faxcoverPath);
                } else {
                    String srcPath = faxPage.getBinaryPath();
                    String tiffPath = mImageFolder + File.separator + FileUtil.getFileNameNoEx(srcPath) + ".temp";
                    DocumentUtils.generateSingleTIFF(srcPath, tiffPath);
                    pageList.add(tiffPath);
                }
            }

            String faxPath = mTiffFolder + File.separator + FileUtil.createFileName(".tif");
            TiffSaver.multipage2Save(faxPath, pageList);
            map.put(receiver, faxPath);

            Logger.d("number: " + receiver + " , faxPath: " + faxPath);
        }

        return map;
    }

    @Override
    public void addToGridFromCamera(FaxPage faxPage) {
        if (faxPage != null) {
            mNewFaxView.addFax(faxPage);
        }
    }

    @Override
    public void addToGridFromFiles(List<String> paths) {
        Observable.fromIterable(paths)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String path) throws Exception {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .concatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String path) throws Exception {
                        return Observable.fromIterable(disposeDocumentByType(path));
                    }
                })
                .map(new Function<String, FaxPage>() {
                    @Override
                    public FaxPage apply(String imgPath) throws Exception {
                        FaxPage page = new FaxPage(imgPath);

                        // The same preprocessed path is stored as both the binary path and the
                        // binary source path, so later edits can start again from this unedited
                        // binarized image.
                        String binPath = ImageUtil.preproccessImage(imgPath, mSendImageFolder);
                        page.setBinaryPath(binPath);

                        page.setBinSrcPath(binPath);
                        return page;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mNewFaxView.showLoading("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mNewFaxView.hideLoading();
                    }
                })
                .subscribe(
                        new Consumer<FaxPage>() {
                            @Override
                            public void accept(FaxPage faxPage) throws Exception {
                                mNewFaxView.addFax(faxPage);
                            }
                        }
                );
    }

    @Override
    public void addToGridFromAlbum(List<FaxPage> paths) {
        // Album pages without a source path are dropped first, so the source path fallback in
        // disposeBinPath always has a value. A page whose binarization failed arrives as
        // FaxPage(""), and it is added only if its source path is not empty.
        Observable.fromIterable(paths)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .filter(new Predicate<FaxPage>() {
                    @Override
                    public boolean test(FaxPage faxPage) throws Exception {
                        return faxPage != null &&
                                !TextUtils.isEmpty(faxPage.getSrcPath());
                    }
                })
                .map(new Function<FaxPage, FaxPage>() {
                    @Override
                    public FaxPage apply(FaxPage faxPage) throws Exception {
                        return disposeBinPath(faxPage);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mNewFaxView.showLoading("");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mNewFaxView.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<FaxPage>() {
                            @Override
                            public void accept(FaxPage faxPage) throws Exception {
                                if (faxPage != null && !TextUtils.isEmpty(faxPage.getSrcPath())) {
                                    mNewFaxView.addFax(faxPage);
                                }
                            }
                        }
                );
    }

    /**
     * Draws a cover bitmap from the template image and text items. inScaled=false keeps the image
     * at its pixel size instead of scaling it to screen density. Of the "Text" items, only "Fax"
     * and "To" are replaced with this recipient's number and name; all other items keep their
     * value. The passed FaxCoverTemplate objects are changed in place, so each call overwrites the
     * previous recipient's values.
     */
    private Bitmap createFaxCoverImage(String path, ArrayList<FaxCoverTemplate> fccList, String number, String addressee) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap srcImage = BitmapFactory.decodeFile(path, options);

        ArrayList<FaxCoverTemplate> coverList = new ArrayList<>();
        for (int i = 0; i < fccList.size(); i++) {
            FaxCoverTemplate faxcover = fccList.get(i);
            String contentName = faxcover.getContentName();
            String contentType = faxcover.getContentType();
            String contentValue = faxcover.getContentValue();
            if ("Text".equals(contentType)) {
                switch (contentName) {
                    case "Fax":
                        contentValue = number;
                        break;
                    case "To":
                        contentValue = addressee;
                        break;
                }
                faxcover.setContentValue(contentValue);
            }

            coverList.add(faxcover);
        }

        return Text2BitmapUtil.ListToBitmap2(mContext, coverList, srcImage);
    }
}
