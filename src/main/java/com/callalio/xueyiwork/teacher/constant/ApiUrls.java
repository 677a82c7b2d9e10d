/*
 * Builds the endpoint addresses the app calls as http strings from one of three hosts. When
 * ApiUrls is initialized it first reads apiHost and mainHost from ServerConfig, which picks them
 * by its build environment. It then concatenates each URL once, in declaration order. Most
 * endpoints sit on apiHost; registration and login use mainHost, and the two video entries near
 * the end use tifenHost.
 */
package com.callalio.xueyiwork.teacher.constant;

public final class ApiUrls {

	/**
	 * Public and not final, so code may reassign it. The URLs below have already been built from
	 * the value present at class initialization and keep that value. Because this is not a
	 * compile-time constant, the URL fields are not inlined into callers, so reading any of them
	 * initializes this class and, through it, ServerConfig.
	 */
	public static String apiHost = ServerConfig.getServerHost();
	/**
	 * A literal host, unlike the two around it, so it does not follow ServerConfig's environment.
	 * Only the two tifen video URLs use it.
	 */
	public static String tifenHost ="main.example";
	/**
	 * Comes from ServerConfig.getFallbackHost, which returns the same host whatever the
	 * environment.
	 */
	public static  String mainHost =  ServerConfig.getFallbackHost();
	/**
	 * The three host fields must stay above these URL fields. Static initializers run in textual
	 * order, and naming a host by its simple name before its declaration is a compile error.
	 * Registration goes to mainHost, not apiHost, so it does not move when the environment
	 * switches to Debug.
	 */
	public static final String userRegUrl = "http://" + mainHost + "/User/MobileClientReg.aspx";
	/**
	 * Each apiHost URL is the scheme, then apiHost, then a fixed path. In Release, apiHost is
	 * whatever getServerHost returns for Release. In Debug it becomes a host with an explicit
	 * port, which then prefixes every one of these paths.
	 */
	public static final String quesRandomUrl = "http://" + apiHost + "/ZYT/QuesRandom.aspx";
	public static final String syncNodeCategoryUrl = "http://" + apiHost + "/ZYT/SyncNodeCategory.aspx";
	/**
	 * Login shares mainHost with registration, so both move together if getFallbackHost changes.
	 */
	public static final String loginUrl = "http://" +  mainHost + "/User/Login.aspx";
	public static final String quesRandomByCategoryUrl = "http://" + apiHost + "/ZYT/QuesRandomByCategory.aspx";
	public static final String categoryListByNodeIdUrl = "http://" + apiHost + "/ZYT/GetCategoryListByNodeId.aspx";
	public static final String childCategoryListUrl = "http://" + apiHost + "/ZYT/GetChildCategoryList.aspx";
	/**
	 * Nothing in this class normalizes or checks a path, so each string must match the server's
	 * path exactly as written.
	 */
	public static final String addHomeWorkUrl = "http://" + apiHost + "/ZYT/AddHomeWork.aspx";
	public static final String homeWorkListForTeacherUrl = "http://" + apiHost + "/ZYT/HomeWorkListForTeacher.aspx";
	public static final String teachMaterialListUrl = "http://" + apiHost + "/ZYT/GetTeachMaterialListByUserID.aspx";
	public static final String delHomeWorkUrl = "http://" + apiHost + "/ZYT/DelHomeWorkById.aspx";
	public static final String classStudentListUrl ="http://" + apiHost + "/ZYT/GetClassStudentListByUserID.aspx";
	public static final String studentScoreListUrl ="http://" + apiHost + "/ZYT/StudentScoreList.aspx";
	public static final String quesClassStatisticalUrl = "http://" + apiHost + "/ZYT/QuesClassStatistical.aspx";
	public static final String homeWorkQuestionUrl = "http://" + apiHost + "/ZYT/HomeWorkQuestion.aspx";
	public static final String errorQuesCatesForStudentUrl = "http://" + apiHost + "/ZYT/ErrorQuesCatesForStudent.aspx";
	public static final String studentsForErrorQuesCatesUrl = "http://" + apiHost + "/ZYT/StudentsForErrorQuesCates.aspx";
	public static final String updateScanResultUrl = "http://" + apiHost + "/ZYT/UpdateScanResult.aspx";
	public static final String deleteTeachMaterialUrl = "http://" + apiHost + "/ZYT/DeleteTeachMaterial.aspx";
	public static final String addMaterialsUrl = "http://" + apiHost + "/ZYT/AddMaterials.aspx";
	public static final String studentScanClassUrl = "http://" + apiHost + "/ZYT/GetStudentScanClass.aspx";
	public static final String setStudentScanClassUrl = "http://" + apiHost + "/ZYT/SetStudentScanClass.aspx";
	public static final String bigHomeWorkQuesUrl = "http://" + apiHost + "/ZYT/GetTRBigHomeWorkQues.aspx";
	public static final String studentListByHomeWorkUrl = "http://" + apiHost + "/ZYT/GetStudentListByHomeWork.aspx";
	public static final String studentListByHomeWorkScoreUrl = "http://" + apiHost + "/ZYT/GetStudentListByHomeWorkScore.aspx";
	public static final String studentListByMinutesUrl = "http://" + apiHost + "/ZYT/GetStudentListByMinutes.aspx";
	public static final String syncUserStatusUrl = "http://" + apiHost + "/ZYT/SyncUserStatus.aspx";
	public static final String teacherInfoUrl = "http://" + apiHost + "/ZYT/GetTeacherInfo.aspx";
	
	/**
	 * The numeric suffixes in this path and in the statistical-data and assign paths just below
	 * are part of the endpoint names and are sent unchanged.
	 */
	public static final String submitAnswerUrl = "http://" + apiHost + "/ZYT/SubmitAnswer20150921.aspx";
	/**
	 * Entries from here to toolStudentListByHomeWorkUrl carry the Tool prefix in their paths.
	 * Several mirror a path above with that prefix added, such as StudentScoreList and
	 * ToolStudentScoreList.
	 */
	public static final String toolStudentListByScoreUrl = "http://" + apiHost + "/ZYT/ToolGetStudentListByScore.aspx";
	public static final String homeWorkStatisticalDataUrl = "http://" + apiHost + "/ZYT/HomeWorkListForStatisticalData20150922.aspx";
	public static final String addHomeWorkAssignUrl = "http://" + apiHost + "/ZYT/AddHomeWorkAssign20150921.aspx";
	public static final String addToolHomeWorkUrl = "http://" + apiHost + "/ZYT/AddToolHomeWork.aspx";
	public static final String toolUpdateHomeWorkUrl = "http://" + apiHost + "/ZYT/ToolUpdateHomeWork.aspx";
	public static final String deleteToolHomeWorkUrl = "http://" + apiHost + "/ZYT/DeleteToolHomeWork.aspx";
	public static final String bigHomeWorkListByGradeUrl = "http://" + apiHost + "/ZYT/GetTRBigHomeWorkListByGradeID.aspx";
	public static final String submitToolAnswerUrl = "http://" + apiHost + "/ZYT/SubmitToolAnswer.aspx";
	public static final String toolStudentScoreListUrl = "http://" + apiHost + "/ZYT/ToolStudentScoreList.aspx";
	public static final String toolQuesClassStatisticalUrl = "http://" + apiHost + "/ZYT/ToolQuesClassStatistical.aspx";
	public static final String toolErrorQuesCatesUrl = "http://" + apiHost + "/ZYT/ToolErrorQuesCatesForStudent.aspx";
	public static final String toolStudentsForErrorQuesCatesUrl = "http://" + apiHost + "/ZYT/ToolStudentsForErrorQuesCates.aspx";
	public static final String toolUpdateScanResultUrl = "http://" + apiHost + "/ZYT/ToolUpdateScanResult.aspx";
	public static final String toolHomeWorkDetailUrl = "http://" + apiHost + "/ZYT/GetToolHomeWorkDetail.aspx";
	public static final String toolStudentListByHomeWorkUrl = "http://" + apiHost + "/ZYT/ToolGetStudentListByHomeWork.aspx";
	
	/**
	 * This group leaves the /ZYT/ folder in places, adding /RecEvent/ and /Alipay/ paths on the
	 * same apiHost.
	 */
	public static final String defaultPayOrderInfoUrl = "http://" + apiHost + "/ZYT/GetDefaultPayOrderInfo.aspx";
	public static final String homeWorkRecEventListUrl = "http://" + apiHost + "/RecEvent/HomeWorkRecEventList.aspx";
	/**
	 * Built like the others from apiHost at class initialization, so this path follows the
	 * environment too.
	 */
	public static final String alipayNotifyUrl = "http://" + apiHost + "/Alipay/ZYTNotify_url.aspx";
	public static final String tmAndGradesUrl = "http://" + apiHost + "/ZYT/GetTMandGrades.aspx";
	public static final String addTeachMaterialUrl = "http://" + apiHost + "/ZYT/AddTeachMaterial.aspx";
	public static final String updateHomeWorkUrl = "http://" + apiHost + "/ZYT/UpdateHomeWork.aspx";
	
	
	/**
	 * This block stays under /ZYT/ until userClassUrl, where the paths switch to the lowercase
	 * /user/ folder.
	 */
	public static final String addBeiKeUrl = "http://" + apiHost + "/ZYT/AddBeiKe.aspx";
	public static final String getBeiKeUrl = "http://" + apiHost + "/ZYT/GetBeiKe.aspx";
	public static final String deleteBeiKeUrl = "http://" + apiHost + "/ZYT/DeleteBeiKe.aspx";
	public static final String addFavoritesArticleUrl = "http://" + apiHost + "/ZYT/AddFavoritesArticle.aspx";
	public static final String getFavoritesArticleUrl = "http://" + apiHost + "/ZYT/GetFavoritesArticle.aspx";
	public static final String deleteFavoritesArticleUrl = "http://" + apiHost + "/ZYT/DeleteFavoritesArticle.aspx";
	public static final String errorQuesCatesForAssignUrl = "http://" + apiHost + "/ZYT/ErrorQuesCatesForAssign.aspx";
	public static final String addUserMessageUrl = "http://" + apiHost + "/ZYT/AddUserMessage.aspx";
	public static final String addUserLoginDeviceMapUrl = "http://" + apiHost + "/ZYT/AddUserLoginDeviceMap.aspx";
	/**
	 * These /user/ paths are lowercase, while the registration, login and teaching paths use
	 * /User/. Each is kept exactly as written.
	 */
	public static final String userClassUrl = "http://" + apiHost + "/user/GetUserClass.aspx";
	public static final String setScanUserClassUrl = "http://" + apiHost + "/user/SetScanUserClass.aspx";
	public static final String classHomeworkSettingsUrl = "http://" + apiHost + "/user/GetClassIsHomeworkSettings.aspx";
	public static final String setClassHomeworkUrl = "http://" + apiHost + "/user/SetClassIsHomework.aspx";
	public static final String trTeachMaterialsUrl = "http://" + apiHost + "/user/GetTRTeachMaterials.aspx";
	public static final String trGradeUrl = "http://" + apiHost + "/user/GetTRGrade.aspx";
	public static final String addUserTeachMaterialUrl = "http://" + apiHost + "/user/AddUserTeachMaterial.aspx";
	public static final String userMessageGroupListUrl = "http://" + apiHost + "/user/GetUserMessageGroupList.aspx";
	public static final String deleteMessageBySendNameUrl = "http://" + apiHost + "/user/DeleteMessageBySendName.aspx";
	public static final String deleteNoticeByUserIdUrl = "http://" + apiHost + "/user/DeleteNoticeByUserID.aspx";
	public static final String messageListBySendNameUrl = "http://" + apiHost + "/user/GetMessageListBySendName.aspx";
	public static final String updateNoticeProcessUrl = "http://" + apiHost + "/user/UpdateNoticeProcess.aspx";
	public static final String noticeListByUserIdUrl = "http://" + apiHost + "/user/GetNoticeListByUserID.aspx";
	public static final String deleteTeacherMessageUrl = "http://" + apiHost + "/user/DeleteTeacherMessage.aspx";
	public static final String allTrTypesUrl = "http://" + apiHost + "/user/GetAllTRTypes.aspx";
	
	
	/**
	 * The only two URLs on tifenHost, so they ignore the environment. The folder is spelled tifen
	 * here and TiFen on the next line, and both are kept as given.
	 */
	public static final String tifenVideoInfoByIdUrl = "http://" + tifenHost + "/tifen/GetVideoInfoById.aspx";
	public static final String tifenVideoListUrl = "http://" + tifenHost +"/TiFen/GetVideoList.aspx";
	
	/**
	 * Back on apiHost under /Video/. The Videoinfo spelling in the delete and edit paths is kept
	 * as the server path.
	 */
	public static final String videoInfoListUrl = "http://" + apiHost + "/Video/GetVideoInfoList.aspx";
	public static final String deleteVideoInfoUrl = "http://" + apiHost + "/Video/DeleteVideoinfo.aspx";
	public static final String editVideoInfoUrl = "http://" + apiHost + "/Video/EditVideoinfo.aspx";
	public static final String fileChunkUrl = "http://" + apiHost + "/Video/GetFileChunk.aspx";
	public static final String uploadVideoUrl = "http://" + apiHost + "/Video/UploadVideo.aspx";
	
	
	/**
	 * The last pair nests one level deeper, under /User/Teaching/ on apiHost.
	 */
	public static final String teachingListUrl="http://" + apiHost + "/User/Teaching/GetTeachingList.aspx";
	public static final String teachingReadListUrl="http://" + apiHost + "/User/Teaching/GetTeachingReadList.aspx";
	
}
