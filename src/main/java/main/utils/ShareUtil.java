package main.utils;

/**
 * Declares no fields or methods.
 */
public class ShareUtil {
}
