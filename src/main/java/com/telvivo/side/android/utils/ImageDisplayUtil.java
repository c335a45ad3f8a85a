/*
 * Loads images into ImageViews using two loaders. Relative paths are prefixed with
 * F.BASE_IMAGE_URL and passed to Glides, or to the app's shared Universal Image Loader. Absolute
 * URLs go straight to that loader with default options, or with options picked from a display-type
 * constant. Each options builder caches images in memory and on disk, reads EXIF rotation, skips
 * scaling and decodes as ARGB_8888. The builders differ in their loading, empty and failure
 * placeholders, and only the default and header options wait 100 ms before loading.
 */
package com.telvivo.side.android.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.side.android.MyApplication;
import com.telvivo.side.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayUtil {

	/**
	 * Display-type codes for displayImage(String, ImageView, int); any other value falls back to
	 * the default options.
	 */
	public final static int DISPLAY_HEADER = 1;

	public final static int DISPLAY_ROUND_IMAGE = 2;

	public final static int DISPLAY_COMMON_IMAGE = 3;

	/**
	 * The URL is used as given, without the base prefix.
	 */
	public static void displayImageAbsoluteUrl(String url, ImageView imageView) {
		ImageLoader imageLoader = MyApplication.getInstance().getImgLoader();
		imageLoader.displayImage(url, imageView, getDefalutOptions());
	}

	/**
	 * 以相对路径去加载本地服务器的图片
	 */
	public static void displayImage(String url, ImageView imageView) {
		// The url must be relative: "a.jpg" becomes F.BASE_IMAGE_URL + "a.jpg". An absolute URL
		// here would be prefixed twice.
		url = F.BASE_IMAGE_URL + url;

		Glides.loadPicForLocalUrl(url, imageView);
	}

	public static void displayImageLoad(String url, ImageView imageView) {
		// Same prefixing as displayImage, but the image is loaded through Universal Image Loader
		// with the default options instead of Glides.
		url = F.BASE_IMAGE_URL + url;
		ImageLoader imageLoader = MyApplication.getInstance().getImgLoader();
		imageLoader.displayImage(url, imageView, getDefalutOptions());
	}

	/**
	 * The url is passed unchanged, so it must already be absolute.
	 */
	public static void displayImage(String url, ImageView imageView, int image_type) {
		DisplayImageOptions imageOptions = null;

		switch (image_type) {
		case DISPLAY_HEADER:
			imageOptions = getHeaderOptions();
			break;
		case DISPLAY_ROUND_IMAGE:
			imageOptions = getRoundImageOptions();
			break;
		case DISPLAY_COMMON_IMAGE:
			imageOptions = getCommonImageOptions();
			break;
		default:
			imageOptions = getDefalutOptions();
		}
		ImageLoader imageLoader = MyApplication.getInstance().getImgLoader();
		imageLoader.displayImage(url, imageView, imageOptions);
	}

	protected static DisplayImageOptions getDefalutOptions() {
		// Resource id 0 sets no placeholder, so the view keeps its current content while loading,
		// on an empty URI and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(0) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(0) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(0) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.NONE)// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
				.delayBeforeLoading(100)// int delayInMillis为你设置的下载前的延迟时间
				.build();// 构建完成
		return options;
	}

	protected static DisplayImageOptions getHeaderOptions() {
		// Uses pic_12x as the placeholder in all three states.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_12x) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.pic_12x) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.pic_12x) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.NONE)// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
				.delayBeforeLoading(100)// int delayInMillis为你设置的下载前的延迟时间
				.build();// 构建完成
		return options;
	}

	protected static DisplayImageOptions getRoundImageOptions() {
		// Has no delayBeforeLoading, so the load starts without the 100 ms wait used by the
		// default and header options.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.touxiang_moren2x) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.touxiang_moren2x) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.touxiang_moren2x) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.NONE)// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
				.build();// 构建完成
		return options;
	}

	protected static DisplayImageOptions getCommonImageOptions() {
		// Builds exactly the same settings as getRoundImageOptions.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.touxiang_moren2x) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.touxiang_moren2x) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.touxiang_moren2x) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.NONE)// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
				.build();// 构建完成
		return options;
	}

}
