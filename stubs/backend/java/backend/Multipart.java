/*
 * Part of the backend stand-in (see BackendServer): reads a multipart body. Text parts go to
 * Request.form; file parts, which the app nests as multipart/mixed under the outer name, go to
 * Request.files under that outer name.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

final class Multipart {

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Request request) {
        parse(body, contentType, request, null);
    }

    private static void parse(byte[] body, String contentType, Request request, String outerName) {
        String boundary = attribute(contentType, "boundary");
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                return;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                return;
            }
            byte[] part = Arrays.copyOfRange(body, partStart, Math.max(partStart, next - 2));
            readPart(part, request, outerName);
            start = next;
        }
    }

    private static void readPart(byte[] part, Request request, String outerName) {
        byte[] separator = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(part, separator, 0);
        if (headerEnd < 0) {
            return;
        }
        String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
        byte[] content = Arrays.copyOfRange(part, headerEnd + separator.length, part.length);
        String disposition = null;
        String type = "";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                disposition = line;
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        String name = disposition == null ? null : attribute(disposition, "name");
        String fileName = disposition == null ? null : attribute(disposition, "filename");
        String key = name != null ? name : outerName;
        if (type.toLowerCase().startsWith("multipart/")) {
            parse(content, type, request, key);
        } else if (fileName != null || (outerName != null && name == null)) {
            String fileKey = outerName != null ? outerName : key;
            if (!request.files.containsKey(fileKey)) {
                request.files.put(fileKey, new ArrayList<byte[]>());
            }
            request.files.get(fileKey).add(content);
        } else if (key != null) {
            request.form.put(key, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.toLowerCase().startsWith(name + "=")) {
                String value = trimmed.substring(name.length() + 1);
                return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
