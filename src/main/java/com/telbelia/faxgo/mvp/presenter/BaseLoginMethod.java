/*
 * Performs a challenge-response login over a character stream that is already open. It reads the
 * greeting and checks that its SERVER_ID equals the expected device ID. It then sends a LOGIN
 * action whose password field is an MD5 of the verify string joined to a 128 MD5 of the password,
 * and waits for LOGIN_STATE. readUntil buffers reads until every closing tag it was given has
 * arrived, so parsing never starts on a half-received message.
 */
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

        // All three closing tags must be present before parsing, so a greeting split across
        // several reads is joined first.
        String path1 = readUntil(reader, "</VERIFY_STRING>", "</SERVER_ID>", "</SERVER_NAME>");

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

        String path2 = readUntil(reader, "</LOGIN_STATE>");

        String state = ConvertUtil.getValue(path2, "LOGIN_STATE");
        if (!"OK".equals(state)) {
            throw new IOException("登录验证不成功");
        }
        return serverName;
    }

    /**
     * If the stream ends, this returns whatever was buffered, even when some tags never appeared,
     * so getValue on the result may find nothing.
     */
    private static String readUntil(InputStreamReader reader, String... endTags) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] chars = new char[1024];
        while (true) {
            boolean complete = true;
            for (String tag : endTags) {
                if (sb.indexOf(tag) < 0) {
                    complete = false;
                    break;
                }
            }
            if (complete) {
                break;
            }
            int n = reader.read(chars);
            if (n == -1) {
                break;
            }
            sb.append(chars, 0, n);
        }
        return sb.toString();
    }
}
