package com.cybenor;

/**
 * 解析获取到的页面中嵌入的JSON数据
 */
public interface SiteHtmlParser {
    /**
     * 提取到的歌曲列表
     * @param html 原来的html
     * @return 整理好的JSON数组，其中JSON数组里的每个对象都包含 name，singer，songUrl
     */
    String parseSongList(String html);

    /**
     * 提取到的歌词
     * @param html 原来的html
     * @return 处理好的html，专门处理和弦
     */
    String parseSongLyric( String html );
}
