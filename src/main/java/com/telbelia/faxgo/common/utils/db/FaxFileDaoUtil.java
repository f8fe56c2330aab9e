/*
 * Creates and bulk-deletes FaxFile rows through the shared DaoManager; saveFaxFile returns the
 * stored entity so callers can pass it on, for example to FaxDaoUtil.saveFax.
 */
package com.telbelia.faxgo.common.utils.db;

import com.telbelia.faxgo.bean.FaxFile;
import com.telbelia.faxgo.greendao.FaxFileDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;

import java.util.List;

public class FaxFileDaoUtil {

    /**
     * 保存FaxFile
     */
    public static FaxFile saveFaxFile(String filePath, int totalPage, String fileContent) {
        FaxFileDao faxFileDao = DaoManager.getInstance().getFaxFileDao();

        FaxFile faxFile = new FaxFile();
        faxFile.setFilePath(filePath);
        faxFile.setTotalPage(totalPage);
        faxFile.setFileContent(fileContent);
        // save inserts when the new entity has no key, so the returned object carries its row id.
        faxFileDao.save(faxFile);

        return faxFile;
    }

    /**
     * 批量彻底删除传真文件实体
     */
    public static void removeFaxfilesComplete(List<FaxFile> faxes) {
        DaoManager.getInstance().getFaxFileDao().deleteInTx(faxes);
    }

}
