/*
 * Reads JSON text from the app's bundled assets and turns two document shapes into bean lists: a
 * "countries" array into Country objects and a "FaxCover" array into FaxCoverTemplate objects.
 * getJson is the usual first step, and its string is then passed to one of the two parsers. All
 * three methods print and swallow their errors, so callers get a possibly empty or shortened
 * result instead of an exception.
 */
package com.telbelia.faxgo.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.telbelia.faxgo.bean.Country;
import com.telbelia.faxgo.bean.FaxCoverTemplate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalJsonResolutionUtil {

    /**
     * Decodes the asset as UTF-8 and joins its lines with no separator; newlines between JSON
     * tokens are only whitespace, so the parsed result is unchanged. On a read error it returns
     * whatever was read so far, possibly an empty string.
     */
    public static String getJson(Context context, String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 解析国家数据
     */
    public static ArrayList<Country> JsonCountryToArray(String json) {
        // Expects {"countries":[...]} where each element has an int "code" and string "tw", "en",
        // "locale" and "zh".
        ArrayList<Country> countries = new ArrayList<>();
        // The single try covers the whole loop, so a missing or mistyped field in element i ends
        // parsing and returns elements 0 to i-1; an empty string, or text without a "countries"
        // array, yields an empty list.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("countries");
            for (int i = 0; i < jsonArray.length(); i++) {
                Country country = new Country();
                JSONObject jsonCountry = jsonArray.getJSONObject(i);
                int code = jsonCountry.getInt("code");
                String tw = jsonCountry.getString("tw");
                String en = jsonCountry.getString("en");
                String locale = jsonCountry.getString("locale");
                String zh = jsonCountry.getString("zh");
                country.setCode(code);
                country.setTw(tw);
                country.setEn(en);
                country.setLocale(locale);
                country.setZh(zh);
                countries.add(country);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countries;
    }

    /**
     * 解析传真封面数据
     */
    public static ArrayList<FaxCoverTemplate> JsonFaxCoverToArray(String json) {
        // Expects {"FaxCover":[...]} with thirteen fields per element; JSONObject keys are
        // case-sensitive, so "Tag" and "tag" are different fields.
        ArrayList<FaxCoverTemplate> faxCovers = new ArrayList<>();
        // As with countries, the first failing element stops the loop, and the templates already
        // built are returned.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("FaxCover");
            for (int i = 0; i < jsonArray.length(); i++) {
                FaxCoverTemplate faxCoverTemplate = new FaxCoverTemplate();
                JSONObject faxCover = jsonArray.getJSONObject(i);
                String tag = faxCover.getString("Tag");
                // getBoolean and getInt throw JSONException when a value cannot be read as that
                // type, which ends the loop as described above.
                boolean auto = faxCover.getBoolean("Auto");
                String contentName = faxCover.getString("ContentName");
                String contentType = faxCover.getString("ContentType");
                String basePoint = faxCover.getString("BasePoint");
                // Positions and sizes are read as ints, so a fractional value in the JSON is
                // truncated.
                int basePointX = faxCover.getInt("BasePointX");
                int basePointY = faxCover.getInt("BasePointY");
                String align = faxCover.getString("Align");
                int maxWidth = faxCover.getInt("MaxWidth");
                int maxHeight = faxCover.getInt("MaxHeight");
                String fontFace = faxCover.getString("FontFace");
                int fontSize = faxCover.getInt("FontSize");
                String fontBold = faxCover.getString("FontBold");
                faxCoverTemplate.setContentName(contentName);
                faxCoverTemplate.setContentType(contentType);
                faxCoverTemplate.setBasePoint(basePoint);
                faxCoverTemplate.setAlign(align);
                faxCoverTemplate.setMaxWidth(maxWidth);
                faxCoverTemplate.setMaxHeight(maxHeight);
                faxCoverTemplate.setFontFace(fontFace);
                faxCoverTemplate.setFontSize(fontSize);
                faxCoverTemplate.setFontBold(fontBold);
                faxCoverTemplate.setAuto(auto);
                faxCoverTemplate.setTag(tag);
                faxCoverTemplate.setBasePointX(basePointX);
                faxCoverTemplate.setBasePointY(basePointY);
                faxCovers.add(faxCoverTemplate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return faxCovers;
    }
}
