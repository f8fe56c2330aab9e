package com.telbelia.faxgo.mvp.presenter;

import com.telbelia.faxgo.common.utils.ConvertUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class BaseLoginMethod {

    /**
     * 登录模块
     */
    public static String login(BufferedWriter writer, InputStreamReader reader, String username, String password, String deviceId) throws IOException {

        char[] chars = new char[1024];
        reader.read(chars);
        String path1 = ConvertUtil.charArrayToString(chars);

        String verifyString = ConvertUtil.getValue(path1, "VERIFY_STRING");
        String serverId = ConvertUtil.getValue(path1, "SERVER_ID");
        String serverName = ConvertUtil.getValue(path1, "SERVER_NAME");

        if (!deviceId.equals(serverId)) {
            throw new IOException("设备ID不匹配");
        }

        String action_login = "<ACTION>LOGIN</ACTION><USERNAME>" + username + "</USERNAME>" +
                "<PASSWORD>" + ConvertUtil.getMD5(verifyString +
                ConvertUtil.cal128MD5(password)) + "</PASSWORD>";
        writer.write(action_login);
        writer.flush();

        char[] chars2 = new char[1024];
        reader.read(chars2);
        String path2 = ConvertUtil.charArrayToString(chars2);

        String state = ConvertUtil.getValue(path2, "LOGIN_STATE");
        if (!"OK".equals(state)) {
            throw new IOException("登录验证不成功");
        }
        return serverName;
    }
}
