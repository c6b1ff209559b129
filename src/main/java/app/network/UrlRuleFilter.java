/*
 * Keeps a list of compiled regex rules and tests a URL by matching its host plus path against
 * them. updateRules rebuilds the list from a JSON array of pattern strings and swaps it in under
 * the write lock, and the enabled flag follows the control value.
 */
package app.network;

import android.text.TextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;

/**
 * URL规则过滤
 * 根据domain及path匹配正则规则
 */
public final class UrlRuleFilter {

    /**
     * enabled开关
     */
    public static volatile boolean enabled;

    public static final class RuleEntry {
        public String text;
        public int type;
    }

    public static final class UrlRule {

        public Pattern pattern;

        public final boolean matches2(URI url) {
            if (url == null || TextUtils.isEmpty(url.getHost()) ||
                    pattern == null) {
                return false;
            }
            String str = url.getHost();
            if (!TextUtils.isEmpty(url.getPath())) {
                str += url.getPath();
            }
            return pattern.matcher(str).matches();
        }
    }

    /**
     * rules由读写锁保护
     */
    public static List<UrlRule> rules = new ArrayList<>();

    /**
     * Readers take readLock while using rules; updateRules is the only writer shown here.
     */
    public static final ReentrantReadWriteLock.ReadLock readLock;
    public static final ReentrantReadWriteLock.WriteLock writeLock;

    static {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
    }

    /**
     * 根据配置更新规则
     * @param urlRules 正则规则数组
     * @param controlValue 开关控制: 大于0即开启
     */
    public static void updateRules(JSONArray urlRules, int controlValue) {
        // 小于等于0即关闭
        if (controlValue <= 0) {
            enabled = false;
            return;
        }

        List<UrlRule> tempRules = new ArrayList<>();
        // A null array keeps the previous rules but still sets enabled.
        if (urlRules != null) {
            int length = urlRules.length();
            for (int i = 0; i < length; ++i) {
                String rule = urlRules.optString(i);
                if (TextUtils.isEmpty(rule)) {
                    continue;
                }
                // 正则规则判断
                boolean ok = false;
                UrlRule urlRule = new UrlRule();
                try {
                    urlRule.pattern = Pattern.compile(rule);
                    ok = true;
                } catch (PatternSyntaxException e) {
                    e.printStackTrace();
                }
                if (ok) {
                    tempRules.add(urlRule);
                }
            }
            writeLock.lock();
            try {
                // The list is built outside the lock and swapped in whole, so a reader holding
                // readLock sees either the old list or the new one.
                rules = tempRules;
            } finally {
                writeLock.unlock();
            }
        }
        enabled = true;
    }

}
