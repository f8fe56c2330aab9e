/*
 * Static helpers over the greenDAO session for fax contacts, their numbers, groups and number
 * categories, plus localized labels for number descriptions. A number points at its contact
 * through ContactsID, but reaches groups only through JoinNumberToGroup rows, so group membership
 * is added, read and removed through that link table. Each DAO is fetched from the EntityManager
 * singleton per call, except in deleteFaxNumberFromFaxGroup, which uses MyApplication.daoSession
 * directly and clears it afterwards. Rows with UserId 0 stay unowned until the update...Relation
 * methods assign them to a user.
 */
package com.telbelia.faxgo.contacts;

import android.content.Context;
import android.text.TextUtils;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;
import com.telbelia.faxgo.bean.FaxContacts;
import com.telbelia.faxgo.bean.FaxGroup;
import com.telbelia.faxgo.bean.FaxNumber;
import com.telbelia.faxgo.bean.JoinNumberToGroup;
import com.telbelia.faxgo.bean.NumberCategory;
import com.telbelia.faxgo.common.utils.StringUtils;
import com.telbelia.faxgo.greendao.FaxContactsDao;
import com.telbelia.faxgo.greendao.FaxGroupDao;
import com.telbelia.faxgo.greendao.FaxNumberDao;
import com.telbelia.faxgo.greendao.JoinNumberToGroupDao;
import com.telbelia.faxgo.greendao.NumberCategoryDao;
import com.telbelia.faxgo.greendao.helper.EntityManager;
import com.telbelia.faxgo.login.bean.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class ContactsUtil {

    /**
     * Keys stored as the description of numbers that are not user-defined; of these, only DESC_FAX
     * is put into getSystemDescMap.
     */
    public static final String DESC_COMPANY = "company";
    public static final String DESC_HOME = "home";
    public static final String DESC_OTHER = "other";
    public static final String DESC_PERSONAL = "personal";
    public static final String DESC_FAX = "fax";

    private static final String TAG = "ContactsUtil";

    /**
     * Picks the label shown for a number, falling back to the localized fax label. A user-defined
     * number shows its own description when it is non-empty. Otherwise the stored description is a
     * key into getSystemDescMap, so "fax" yields R.string.desc_fax, while any other key, such as
     * "home", finds no entry and also falls back to the fax label.
     */
    public static String getNumberDescription(Context context, FaxNumber faxNumber) {
        String displayDesc = context.getString(R.string.desc_fax);
        Map<String, String> descriptionMap;
        String decs;
        if (faxNumber.getIsDefined()) {
            decs = faxNumber.getDescription();
            if (!TextUtils.isEmpty(decs)) {
                displayDesc = decs;
            }
        } else {
            descriptionMap = getSystemDescMap(context);
            decs = descriptionMap.get(faxNumber.getDescription());
            if (!TextUtils.isEmpty(decs)) {
                displayDesc = decs;
            }
        }
        return displayDesc;
    }

    /**
     * Builds the picker list in a fixed order. Localized system labels come first, then, if
     * isAddCustomDec is set, the names of non-deprecated categories not already listed. The
     * localized custom entry is always appended last.
     */
    public static List<String> getDescriptionList(Context context, boolean isAddCustomDec) {
        List<String> descList = new ArrayList<>();
        Map<String, String> systemDesc = getSystemDescMap(context);
        List<String> systemList = new ArrayList<>(systemDesc.values());
        descList.addAll(systemList);

        // 追加数据库中未废弃的号码类型
        if (isAddCustomDec) {
            List<NumberCategory> categoryList = EntityManager.getInstance()
                    .getNumberCategoryDao()
                    .queryBuilder().where(NumberCategoryDao.Properties.IsDeprecated.eq(false))
                    .list();
            if (categoryList != null) {
                for (NumberCategory numberCategory : categoryList) {
                    String path = numberCategory.getName();
                    // A category whose name equals a system label or an earlier category is added
                    // only once.
                    if (!descList.contains(path)) {
                        descList.add(path);
                    }
                }
            }
        }
        descList.add(context.getString(R.string.desc_custom));
        return descList;
    }

    /**
     * A LinkedHashMap keeps insertion order, which getDescriptionList relies on for label order.
     * The labels are resolved through the given context on each call.
     */
    public static Map<String, String> getSystemDescMap(Context context) {
        Map<String, String> systemDescMap = new LinkedHashMap<>();
        systemDescMap.put(DESC_FAX, context.getString(R.string.desc_fax));
        return systemDescMap;
    }

    /**
     * Maps a displayed label back to its key and returns the first match. The localized fax label
     * gives "fax", and a label with no system match, such as a custom category name, gives null.
     */
    public static String getSystemDescKey(Context context, String value) {
        String path = null;
        List<String> resultList = fromValueGetKey(getSystemDescMap(context), value);
        if (resultList != null && resultList.size() > 0) {
            path = resultList.get(0);
        }
        return path;
    }

    /**
     * Collects every key whose value equals value, in map iteration order. The values come from
     * getString, so a null value simply matches nothing.
     */
    private static List<String> fromValueGetKey(Map<String, String> map, String value) {
        Set<Map.Entry<String, String>> entries = map.entrySet();
        List<String> resultList = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getValue().equals(value)) {
                resultList.add(entry.getKey());
            }
        }
        return resultList;
    }

    /**
     * Adds link rows joining each number to the group, and does nothing if either argument is
     * null. Before inserting, each number is checked for an existing row with the same group and
     * number id. Repeated calls, or the same number appearing twice in the list, therefore leave a
     * single link.
     */
    public static void insertNumberToGroup(FaxGroup group, List<FaxNumber> numbers) {
        if (group == null || numbers == null) {
            return;
        }
        for (FaxNumber number : numbers) {
            JoinNumberToGroup joinNumberToGroup = new JoinNumberToGroup(null, number.getId(),
                    group.getId());
            JoinNumberToGroupDao joinNumberToGroupDao = EntityManager.getInstance()
                    .getNumberToGroupDao();
            List<JoinNumberToGroup> list = joinNumberToGroupDao.queryBuilder()
                    .where(JoinNumberToGroupDao.Properties.GroupID.eq(group.getId()))
                    .where(JoinNumberToGroupDao.Properties.NumberID.eq(number.getId())).list();
            if (list != null && !list.isEmpty()) {
                continue;
            }
            joinNumberToGroupDao.insert(joinNumberToGroup);
        }
    }

    /**
     * Deletes the link rows for this group and number pair directly in the database. The bulk
     * delete leaves already-loaded entities in the session's identity scope, so the session is
     * cleared afterwards and later loads read fresh rows.
     */
    public static void deleteFaxNumberFromFaxGroup(FaxGroup group, FaxNumber number) {
        QueryBuilder<JoinNumberToGroup> groupQueryBuilder = MyApplication.daoSession.queryBuilder(JoinNumberToGroup.class)
                .where(JoinNumberToGroupDao.Properties.GroupID.eq(group.getId()),
                        JoinNumberToGroupDao.Properties.NumberID.eq(number.getId()));
        DeleteQuery<JoinNumberToGroup> oneGroupBuilder = groupQueryBuilder.buildDelete();
        oneGroupBuilder.executeDeleteWithoutDetachingEntities();
        MyApplication.daoSession.clear();
    }

    /**
     * Joins the distinct owners of the numbers with a comma, in first-seen order; owners A, B, A
     * give the list [A, B]. A null list yields the empty string.
     */
    public static String gainMemberInfo(List<FaxNumber> list) {
        if (list != null) {
            List<String> memberList = new ArrayList<>();
            for (FaxNumber number : list) {
                String member = number.getBelonger();
                if (!memberList.contains(member)) {
                    memberList.add(member);
                }
            }
            return StringUtils.listToString(memberList, ",");
        }
        return "";
    }

    public static void deleteNumber(FaxNumber faxNumber) {
        deleteNumber(faxNumber.getId());
    }

    /**
     * Deletes only the number row by primary key; group links are removed through
     * deleteRelatedNumber or deleteFaxNumberFromFaxGroup.
     */
    public static void deleteNumber(Long key) {
        FaxNumberDao faxNumberDao = EntityManager.getInstance().getNumberDao();
        faxNumberDao.deleteByKey(key);
    }

    public static void deleteContact(FaxContacts contacts) {
        deleteContact(contacts.getId());
    }

    /**
     * Deletes the contact's numbers before the contact row itself. The numbers come from a query,
     * so each one is attached to the session and can delete itself.
     */
    public static void deleteContact(Long key) {
        FaxNumberDao faxNumberDao = EntityManager.getInstance().getNumberDao();
        QueryBuilder<FaxNumber> numberQueryBuilder = faxNumberDao.queryBuilder()
                .where(FaxNumberDao.Properties.ContactsID.eq(key));
        List<FaxNumber> numberList = numberQueryBuilder.list();
        for (FaxNumber number : numberList) {
            number.delete();
        }
        FaxContactsDao faxContactsDao = EntityManager.getInstance().getContactsDao();
        faxContactsDao.deleteByKey(key);
    }

    /**
     * Each insertOrReplace overload upserts by primary key: a new entity is inserted, and an
     * entity whose key already exists overwrites that row.
     */
    public static void insertOrReplace(FaxContacts contacts) {
        EntityManager.getInstance().getContactsDao().insertOrReplace(contacts);
    }

    public static void insertOrReplace(FaxNumber number) {
        EntityManager.getInstance().getNumberDao().insertOrReplace(number);
    }

    public static void insertOrReplace(FaxGroup group) {
        EntityManager.getInstance().getGroupDao().insertOrReplace(group);
    }

    public static void insertOrReplace(NumberCategory category) {
        EntityManager.getInstance().getNumberCategoryDao().insertOrReplace(category);
    }

    /**
     * Performs the same pair delete as deleteFaxNumberFromFaxGroup, but through the EntityManager
     * DAO and without clearing the session, so entities loaded earlier stay cached.
     */
    public static void deleteRelatedNumber(FaxGroup group, FaxNumber number) {
        JoinNumberToGroupDao joinNumberToGroupDao = EntityManager.getInstance()
                .getNumberToGroupDao();
        joinNumberToGroupDao.queryBuilder()
                .where(JoinNumberToGroupDao.Properties.GroupID.eq(group.getId()))
                .where(JoinNumberToGroupDao.Properties.NumberID.eq(number.getId())).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Finds non-deprecated categories whose name equals path exactly. An empty list means no
     * active category uses that name.
     */
    public static List<NumberCategory> queryDescription(String path) {
        List<NumberCategory> categoryList = EntityManager.getInstance()
                .getNumberCategoryDao()
                .queryBuilder()
                .where(NumberCategoryDao.Properties.Name.eq(path),
                        NumberCategoryDao.Properties.IsDeprecated.eq(false)).list();
        return categoryList;
    }

    /**
     * Matches the stored number string exactly. Input rejected by StringUtils.isValid returns an
     * empty list without querying the database.
     */
    public static List<FaxNumber> queryNumbers(String number) {
        List<FaxNumber> numberList = new ArrayList<>();
        if (StringUtils.isValid(number)) {
            FaxNumberDao faxNumberDao = EntityManager.getInstance().getNumberDao();
            numberList = faxNumberDao.queryBuilder()
                    .where(FaxNumberDao.Properties.Number.eq(number)).list();
        }
        return numberList;
    }

    /**
     * Matches numbers by their common ending, loading every stored number and comparing in memory.
     * Both strings are reversed, and the shorter one is compared with the start of the longer one.
     * For example, stored 0105551234 reverses to 4321555010 and query 5551234 reverses to 4321555;
     * the first seven characters agree, so it matches. The swap makes the test symmetric, so a
     * longer query also matches a shorter stored number. An empty query matches every row.
     */
    private static List<FaxNumber> queryNumbersIgnoreAreaCode(String number) {
        List<FaxNumber> numberList = new ArrayList<>();
        FaxNumberDao faxNumberDao = EntityManager.getInstance().getNumberDao();
        List<FaxNumber> faxNumberList = faxNumberDao.loadAll();
        for (int i = 0; i < faxNumberList.size(); i++) {
            String num = faxNumberList.get(i).getNumber();
            // 反转后比较公共前缀，即比较号码末尾，忽略区号
            String oldNum = new StringBuilder(num).reverse().toString();
            String newNum = new StringBuilder(number).reverse().toString();
            if (newNum.length() > oldNum.length()) {
                String temp = oldNum;
                oldNum = newNum;
                newNum = temp;
            }
            String sub = oldNum.substring(0, newNum.length());
            if (sub.equals(newNum)) {
                // Each matching stored row is added, so every matching number is kept.
                numberList.add(faxNumberList.get(i));
            }
        }
        return numberList;
    }

    /**
     * Loads one contact per matched number, so a contact with two matching numbers appears twice,
     * in the order the numbers were loaded.
     */
    public static List<FaxContacts> queryContactByNumber(String number) {
        List<FaxNumber> numberList = queryNumbersIgnoreAreaCode(number);
        List<FaxContacts> contactsList = new ArrayList<>();
        for (FaxNumber faxNumber : numberList) {
            Long id = faxNumber.getContactsID();
            FaxContactsDao faxContactsDao = EntityManager.getInstance().getContactsDao();
            FaxContacts contacts = faxContactsDao.load(id);
            contactsList.add(contacts);
        }
        return contactsList;
    }

    public static List<FaxNumber> gainNumberList(FaxContacts contacts) {
        return EntityManager.getInstance()
                .getNumberDao()
                .queryBuilder()
                .where(FaxNumberDao.Properties.ContactsID.eq(contacts.getId())).list();
    }

    /**
     * Joins numbers to link rows on NumberID against each number's primary key and keeps the rows
     * carrying this group's id, returning the group's members in one query.
     */
    public static List<FaxNumber> gainNumberList(FaxGroup group) {
        FaxNumberDao faxNumberDao = EntityManager.getInstance().getNumberDao();
        QueryBuilder<FaxNumber> numberQueryBuilder = faxNumberDao.queryBuilder();
        numberQueryBuilder.join(JoinNumberToGroup.class, JoinNumberToGroupDao.Properties.NumberID)
                .where(JoinNumberToGroupDao.Properties.GroupID.eq(group.getId()));
        List<FaxNumber> numberList = numberQueryBuilder.list();
        return numberList;
    }

    public static List<FaxContacts> loadContacts() {
        FaxContactsDao faxContactsDao = EntityManager.getInstance().getContactsDao();
        return faxContactsDao.loadAll();
    }

    public static FaxContacts loadContacts(Long id) {
        FaxContactsDao faxContactsDao = EntityManager.getInstance().getContactsDao();
        return faxContactsDao.load(id);
    }

    public static List<FaxGroup> loadGroup() {
        FaxGroupDao groupDao = EntityManager.getInstance().getGroupDao();
        return groupDao.loadAll();
    }

    public static FaxGroup loadGroup(Long id) {
        FaxGroupDao groupDao = EntityManager.getInstance().getGroupDao();
        return groupDao.load(id);
    }

    /**
     * Resolves groups through this number's link rows; a link whose group no longer loads is
     * skipped.
     */
    public static List<FaxGroup> queryBelongGroup(FaxNumber faxNumber) {
        JoinNumberToGroupDao numberToGroupDao = EntityManager.getInstance().getNumberToGroupDao();
        List<JoinNumberToGroup> joinNumberToGroups = numberToGroupDao.queryBuilder()
                .where(JoinNumberToGroupDao.Properties.NumberID.eq(faxNumber.getId())).list();
        List<FaxGroup> faxGroupList = new ArrayList<>();
        for (JoinNumberToGroup groupRelation : joinNumberToGroups) {
            FaxGroup group = loadGroup(groupRelation.getGroupID());
            if (group != null) {
                faxGroupList.add(group);
            }
        }
        return faxGroupList;
    }

    /**
     * Inserts a new group owned by the user. The insert fills in the generated key, so the
     * returned group can go straight to insertNumberToGroup.
     */
    public static FaxGroup createGroup(String groupName, User user) {
        FaxGroup group = new FaxGroup();
        group.setGroupName(groupName);
        group.setUserId(user.getId());
        EntityManager.getInstance().getGroupDao().insert(group);
        return group;
    }

    public static void deleteGroup(FaxGroup group) {
        deleteGroup(group.getId());
    }

    /**
     * Deletes the group row first, then every link row pointing at its id; the numbers themselves
     * remain.
     */
    public static void deleteGroup(Long id) {
        FaxGroupDao groupDao = EntityManager.getInstance().getGroupDao();
        groupDao.deleteByKey(id);
        JoinNumberToGroupDao numberToGroupDao = EntityManager.getInstance().getNumberToGroupDao();
        QueryBuilder<JoinNumberToGroup> groupQueryBuilder = numberToGroupDao.queryBuilder()
                .where(JoinNumberToGroupDao.Properties.GroupID.eq(id));
        DeleteQuery<JoinNumberToGroup> oneGroupBuilder = groupQueryBuilder.buildDelete();
        oneGroupBuilder.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Reassigns ownership and writes the entity back with update, which expects the row to exist
     * already.
     */
    public static void updateUserIdToContact(FaxContacts contacts, User user) {
        FaxContactsDao faxContactsDao = EntityManager.getInstance().getContactsDao();
        contacts.setUserId(user.getId());
        faxContactsDao.update(contacts);
    }

    public static void updateUserIdToGroup(FaxGroup group, User user) {
        FaxGroupDao groupDao = EntityManager.getInstance().getGroupDao();
        group.setUserId(user.getId());
        groupDao.update(group);
    }

    /**
     * Assigns every contact still owned by user id 0 to the given user and writes all changes in
     * one transaction. If none are found, the update covers an empty list.
     */
    public static void updateContactUserRelation(User user) {
        FaxContactsDao contactsDao = EntityManager.getInstance().getContactsDao();
        List<FaxContacts> contactsList = contactsDao.queryBuilder()
                .where(FaxContactsDao.Properties.UserId.eq(0)).build().list();
        for (int i = 0; i < contactsList.size(); i++) {
            contactsList.get(i).setUserId(user.getId());
        }
        contactsDao.updateInTx(contactsList);
    }

    /**
     * Does the same as updateContactUserRelation, for groups with user id 0.
     */
    public static void updateGroupUserRelation(User user) {
        FaxGroupDao groupDao = EntityManager.getInstance().getGroupDao();
        List<FaxGroup> groupList = groupDao.queryBuilder()
                .where(FaxGroupDao.Properties.UserId.eq(0)).build().list();
        for (int i = 0; i < groupList.size(); i++) {
            groupList.get(i).setUserId(user.getId());
        }
        groupDao.updateInTx(groupList);
    }

}
