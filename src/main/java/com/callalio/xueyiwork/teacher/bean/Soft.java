package com.callalio.xueyiwork.teacher.bean;

/**
 * Every public field starts as an empty string. Readers never see null unless a caller assigns it
 * directly.
 */
public class Soft {
	
	public String softTitle = "";// 软件名称
	public String softVersion = "";// 软件版本
	public String softType = "";// 软件类型
	public String softLanguage = "";// 使用语言
	public String addTime = "";// 添加时间
	public String softsize = "";// 文件大小
	public String softPay = "";// 是否收费：免费或收费
	public String softName = "";// 压缩包名称
	public String softIntro = "";// 内容简介

	

}
