/*
 * Runs the profile screen of the signed-in user. It observes the view model's LiveData for user
 * info, logout, exam year, answering mode and the permission list, and writes each result into the
 * bound views. initData drops past exam years from the shared list, then requests the saved year
 * and the permission flag. onResume refreshes the nickname and mode label from UserStore and
 * pushes the cached user info into the view model. The avatar flow goes from pick or capture to
 * cropImage to the crop branch of onActivityResult, with cropFile and CropUriHolder.uri carrying
 * state between those steps.
 */
package com.example.pklibrary.activity

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.pklibrary.PkApplication
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.UserInfoBean
import com.example.pklibrary.viewmodel.UserActivityViewModel
import app.binding.ProfileBinding
import app.listeners.ActionClickListener2
import app.listeners.ActionClickListener3
import app.listeners.ButtonClickListener2
import app.listeners.DialogClickListener
import app.listeners.LogoutCallback
import app.listeners.AccuracyCallback
import com.example.pklibrary.utils.DialogUtil
import app.listeners.NavigationClickListener
import app.listeners.OperationClickListener
import app.listeners.YearSelectCallback
import network.ApiRequest
import okhttp3.FormBody
import okhttp3.Request
import pub.devrel.easypermissions.EasyPermissions
import util.CropUriHolder
import util.ImageLoader
import app.util.UserStore
import util.changeStatusBarTextColor
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 个人信息
 */
class UserActivity : BaseActivity<ProfileBinding, UserActivityViewModel>() {

    /**
     * Companion fields are shared by every instance in the process, so a year removed from
     * yearList in initData stays removed for later instances of this screen.
     */
    companion object {
        @JvmField
        var yearList = arrayListOf(
            "仅仅了解",
            "2024",
            "2025",
            "2026",
            "2027",
            "2028",
            "2029",
            "2030",
            "2031",
            "2032"
        )
        @JvmField
        var scoreList = listOf("60", "70", "80", "90", "100")

        /** The profile's view model, for the dialog callbacks that act on this screen. */
        @JvmStatic
        fun viewModelOf(activity: UserActivity): UserActivityViewModel = activity.model

        /**
         * These request codes tell apart the three results that onActivityResult handles: gallery
         * pick, camera capture and crop.
         */
        private const val REQUEST_CODE_CHOOSE = 160
        private const val REQUEST_CODE_CODE = 161
        private const val REQUEST_CODE_CROP = 162
        /**
         * The capture intent and the camera-result branch both build the photo file from this
         * name, so the two sides must keep using the same name and directory.
         */
        private const val OUTPUT_IMAGE_HEAD = "temp_head_image.jpg"
        private const val IMAGE_TYPE = "image/*"
    }

    /**
     * Set by cropImage before the crop screen starts and read when the crop result returns. On
     * Android R and later it is replaced by the path queried from MediaStore. It stays null if
     * building the target file threw an exception, and the crop branch then uploads nothing.
     */
    var cropFile: File? = null

    // 模式："2"为自由模式，其余为通关模式
    @JvmField var mode: String? = null

    // 通关正确率
    @JvmField var passRate: String? = null

    /** This screen's view model as T (always a UserActivityViewModel). */
    @Suppress("UNCHECKED_CAST")
    fun <T> viewModelOf(): T = model as T

    /**
     * Supplies the view model class. viewModelOf casts model unchecked, so model must really be
     * this type.
     */
    override fun getViewModelClass(): Class<UserActivityViewModel> {
        return UserActivityViewModel::class.java
    }

    /**
     * Each observer uses this activity as its lifecycle owner, so the callbacks stop when the
     * screen is destroyed.
     */
    override fun initView() {
        // 用户信息
        viewModelOf<UserActivityViewModel>().userInfoLiveData.observe(this) { userInfo ->
            resetLoadingState()
            // A null nickname shows as empty text. The mobile value is shown as it comes.
            binding!!.coinText.text = userInfo.ncName ?: ""
            binding!!.levelText.text = userInfo.mobile
            val options = RequestOptions()
                .placeholder(R.mipmap.mine_notice_icon)
                .error(R.mipmap.mine_notice_icon)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // Loads the user's image reference into the avatar view through ImageLoader.
            ImageLoader.loadImage(this, userInfo.loadImage, binding!!.avatar)
        }

        // 退出登录
        viewModelOf<UserActivityViewModel>().logoutResultLiveData.observe(this) { isSuccess ->
            resetLoadingState()

            // On success the screen closes. On failure it shows a toast and stays open.
            if (isSuccess) {
                finish()
            } else {
                showToast("操作失败，请稍候再试")
            }

        }

        // 增加年
        viewModelOf<UserActivityViewModel>().addYearLiveData.observe(this) { isSuccess ->
            showToast(isSuccess ?: "添加成功")
        }

        // 获取年
        viewModelOf<UserActivityViewModel>().getYearLiveData.observe(this) { yearStr ->
            binding?.bioText?.text = when (yearStr) {
                "-1" -> yearList[0]
                // Null clears the label. "-1" shows the first list entry, and any other string is
                // shown as it is, for example "2026".
                null -> ""
                else -> yearStr
            }
        }

        // 自由模式/通关模式
        viewModelOf<UserActivityViewModel>().changeModeLiveData.observe(this) {
            // The label is built from this activity's mode and passRate fields rather than from
            // the response, so those fields must already hold the chosen values when this fires.
            resetLoadingState()
            // For example, mode "1" with a null passRate gives "通关模式(100%)", while mode "2" gives
            // "自由模式" with no rate.
            binding!!.followText.text =
                if (mode == "2") "自由模式" else "通关模式" + "(" + (passRate ?: 100) + "%)"
            showToast("修改成功")
            // The new mode and rate are stored in UserStore so that onResume rebuilds the same
            // label. The ?. calls skip the edits when no user is stored.
            val bean = UserStore.getUserInfo(this)
            bean?.ztms = mode ?: ""
            bean?.tgZql = passRate ?: "100"
            UserStore.saveUserInfo(this, bean)

        }

        // 获取权限列表
        viewModelOf<UserActivityViewModel>().qxlbLiveData.observe(this) { lb ->
            if (lb != null && !lb.roleList.isNullOrEmpty() && lb.permissionFlag == 1) {
                // Both rows are shown only when the list is present, roleList is non-empty and
                // permissionFlag equals 1. Every other case hides both rows.
                binding?.versionRow?.visibility = View.VISIBLE
                binding?.infoRow?.visibility = View.VISIBLE
            } else {
                binding?.versionRow?.visibility = View.GONE
                binding?.infoRow?.visibility = View.GONE
            }
        }
    }

    /**
     * The order of steps is: set the title, trim past exam years, then request the saved year and
     * the permission flag.
     */
    override fun initData() {
        setTitleText("个人信息")

        // 日期已过则移除该年份
        PkApplication.examDate?.let { registerTime ->
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // The exam date is parsed as yyyy-MM-dd and compared with the current moment.
            val now = Date(System.currentTimeMillis())
            val date = sdf.parse(registerTime)
            // A null or past date removes the year taken from its first four characters. For
            // example, "2024-06-01" after that day removes "2024" from the dialog choices.
            if (date == null || date.before(now)) {
                val year = registerTime.substring(0, 4)
                try {
                    yearList.remove(year)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // For a future exam date, the label shows the entry at index 2 until a getYear
                // response overwrites it through the observer.
                binding?.bioText?.text = yearList[2]
            }
        }
        binding!!.root.changeStatusBarTextColor(-1)
        // 拉取年
        val model = viewModelOf<UserActivityViewModel>().model
        // Builds a POST with an empty form body, and requestString runs it under the tag
        // "getYear".
        val requestBuilder = Request.Builder()
        val formBuilder = FormBody.Builder()
        println("HttpUtil.Builder 初始化1次")
        requestBuilder.url("http://quiz.example/" + "api/doufa/pkUserYear/getYear")
        // If ApiRequest.client is null, this throws before the year request is sent and before the
        // permission query below.
        val client = ApiRequest.client ?: throw Exception("the HttpClient is not init")
        requestBuilder.post(formBuilder.build())
        model.requestString(client.newCall(requestBuilder.build()), "getYear")
        // 获取权限信息
        viewModelOf<UserActivityViewModel>().queryPermissionFlag()
    }

    /**
     * Closes this screen when a result arrives with code 1234. Any other result code is ignored
     * here.
     */
    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == 1234) {
            finish()
        }
    }

    /**
     * 裁剪头像
     * @param uri 图片路径
     */
    fun cropImage(uri: Uri) {
        // file stays null if any step in the try block throws, and that null then flows into
        // cropFile.
        var file: File? = null
        try {

            @SuppressLint("SimpleDateFormat") val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "IMG_${timeStamp}_CROP.jpg"
            // The capture folder under the app's external files directory is created if it is
            // missing. Only the branch for versions before R puts the crop file in it.
            val storageDir = File(
                PkApplication.instance!!.getExternalFilesDir(null)!!.absoluteFile.toString() + File.separator +
                        "capture"
            )
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            // 分版本创建新的文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later, the target is a path in the public Pictures directory,
                // registered through a MediaStore insert. The returned content URI goes into
                // CropUriHolder, where both the crop output and the later path query use it.
                val publicFile = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                        .toString() + File.separator + imageFileName
                )
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, publicFile.absolutePath)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                CropUriHolder.uri =
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                file = publicFile
            } else {
                // Before R, the crop output is a plain file in the app's capture folder.
                file = File(
                    storageDir.absolutePath + File.separator + imageFileName
                )
            }
        } catch (e: Exception) {
            println("################################################")
            e.printStackTrace()
            println("################################################")
        }
        cropFile = file
        // Starts the system crop action with a 1:1 frame and a 200 by 200 output.
        val intent = Intent("com.android.camera.action.CROP")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the crop screen read a content URI such as the FileProvider URI from the camera
            // path.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(uri, IMAGE_TYPE) // uri是已经选择的图片Uri
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1) // 裁剪框比例
        intent.putExtra("aspectY", 1)
        intent.putExtra("scale", true)
        intent.putExtra("outputX", 200) // 输出图片大小
        intent.putExtra("outputY", 200)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CropUriHolder.uri)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile))
        }
        intent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.JPEG.toString()
        )
        intent.putExtra("noFaceDetection", true)
        // With return-data false the cropped image is written to EXTRA_OUTPUT rather than returned
        // in the result intent, so the crop branch reads it from cropFile or CropUriHolder.uri.
        intent.putExtra("return-data", false)
        startActivityForResult(intent, REQUEST_CODE_CROP)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        println("asdaaaa --> requestCode = $requestCode , resultCode = $resultCode")
        // A cancelled result returns early, so super.onActivityResult is skipped in that case too.
        if (resultCode == RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CHOOSE -> {
                // The gallery result's URI goes straight into cropping.
                val mUri = data?.data
                cropImage(mUri!!)
            }

            REQUEST_CODE_CODE -> {
                // Refers to the same file the capture intent wrote to, because it is built from
                // the same directory and name.
                val takePhotoFile =
                    File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), OUTPUT_IMAGE_HEAD)
                val state = Environment.getExternalStorageState()
                if (Environment.MEDIA_MOUNTED == state) {
                    val file = File(
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        OUTPUT_IMAGE_HEAD
                    )

                    // Maps the EXIF orientation to degrees: ROTATE_90 gives 90, ROTATE_180 gives
                    // 180, ROTATE_270 gives 270. Any other tag, or an IOException while reading
                    // it, leaves 0.
                    var degree = 0
                    try {
                        val exifInterface =
                            ExifInterface(file.absolutePath)
                        val orientation = exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    //如果照片被旋转了,就需要旋转回来
                    if (degree != 0) {
                        // Decodes the photo and rotates it by the matrix. For example, a 4000x3000
                        // image rotated by 90 becomes 3000x4000. insertImage then stores it in
                        // MediaStore and returns a URI string that becomes the crop source.
                        val b = BitmapFactory.decodeFile(file.path)
                        val m = Matrix()
                        m.setRotate(degree.toFloat())
                        val rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
                        val l =
                            MediaStore.Images.Media.insertImage(
                                contentResolver,
                                rotatedBitmap,
                                null,
                                null
                            )
                        val mImageUri = Uri.parse(l)
                        cropImage(mImageUri)
                    } else {
                        // For an unrotated photo, Android N and later get a FileProvider content
                        // URI whose authority is the package name plus ".fileprovider", and older
                        // versions get a file URI.
                        val mImageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(this, "$packageName.fileprovider", takePhotoFile)
                        } else {
                            Uri.fromFile(takePhotoFile)
                        }
                        cropImage(mImageUri)
                    }
                } else {
                    showToast("没有SDCard!")
                }
            }

            // Uploads only when cropImage set cropFile. Loading is shown before the upload starts.
            REQUEST_CODE_CROP -> {
                try {
                    println("asdaaaa --> 准备上传")
                    val result = cropFile
                    if (result != null) {
                        showLoading()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val bml = CropUriHolder.uri
                            if (bml != null) {
                                // Reads the DATA column of the crop output URI to get a real file
                                // path. If the cursor has no row, cropFile becomes null, the
                                // following !! throws, and the catch below shows the failure
                                // toast.
                                val projection = arrayOf(MediaStore.Images.Media.DATA)
                                val cursor = contentResolver.query(bml, projection, null, null, null)!!
                                var queriedFile: File? = null
                                if (cursor.moveToFirst()) {
                                    val filePath =
                                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                                    queriedFile = File(filePath)
                                }
                                cursor.close()
                                cropFile = queriedFile
                                showLoading()
                                viewModelOf<UserActivityViewModel>().uploadHeadImage(cropFile!!)
                            }
                        } else {
                            // Before R, the crop wrote straight to cropFile, so that file is
                            // uploaded as it is.
                            viewModelOf<UserActivityViewModel>().uploadHeadImage(cropFile!!)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure in this branch clears the loading state and shows the generic
                    // failure toast.
                    resetLoadingState()
                    showToast("操作失败，请稍候再试")
                }
            }
        }
        // Reached for every result that was not cancelled, after the cases above have run.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission outcome to EasyPermissions so it can route the result to this
        // activity's handlers.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun initListener() {
        // Opens ResetPasswordActivity with the extra type "2".
        binding!!.logoutRow.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ResetPasswordActivity::class.java
                ).putExtra("type", "2")
            )
        }

        // 退出登录
        binding!!.walletRow.setOnClickListener {
            // Loading is shown before LogoutCallback runs. The logoutResultLiveData observer
            // clears it when the result arrives.
            showLoading()
            LogoutCallback(this).onResult("确定")
        }

        // 选择头像：相册或拍照
        binding!!.avatar.setOnClickListener {
            // Item 0 opens the gallery picker and item 1 opens the camera.
            AlertDialog.Builder(this)
                .setItems(arrayOf("相册", "拍照")) { _, which ->
                    if (which == 0) {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = IMAGE_TYPE
                        startActivityForResult(intent, REQUEST_CODE_CHOOSE)
                    } else {
                        val file =
                            File(
                                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                OUTPUT_IMAGE_HEAD
                            )
                        // The camera writes into OUTPUT_IMAGE_HEAD through a FileProvider URI on
                        // Android N and later, and through a file URI before that.
                        val outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                        startActivityForResult(intent, REQUEST_CODE_CODE)
                    }
                }
                .show()
        }

        binding!!.aboutRow.setOnClickListener {
            // These rows hand the click to listener objects built with this activity and a fixed
            // integer argument.
            DialogClickListener(this, 3).onClick(it)
        }

        binding?.historyRow?.setOnClickListener {
            ActionClickListener3(this, 4).onClick(it)
        }

        binding!!.followRow.setOnClickListener {
            startActivity(Intent(this, CollectQuestionActivity::class.java))
        }

        binding!!.likesRow.setOnClickListener {
            startActivity(Intent(this, ErrorQuestionActivity::class.java))
        }

        binding!!.vipRow.setOnClickListener {
            ButtonClickListener2(this, 3).onClick(it)
        }

        binding!!.collectRow.setOnClickListener {
            NavigationClickListener(this, 3).onClick(it)
        }

        // 选择考期
        binding!!.cacheRow.setOnClickListener {
            // The dialog lists yearList as it is at click time, so years removed in initData are
            // not offered. The chosen text goes to YearSelectCallback.
            AlertDialog.Builder(this)
                .setItems(yearList.toTypedArray()) { _, which ->
                    YearSelectCallback(this).onResult(yearList[which])
                }
                .show()
        }

        binding!!.settingsRow.setOnClickListener {
            OperationClickListener(this, 4).onClick(it)
        }

        binding!!.headerLayout.setOnClickListener {
            // Shows a radio dialog with two mode names, and AccuracyCallback receives the same
            // list.
            arrayListOf("通关模式", "自由模式").let { DialogUtil.showRadioDialog(this, "选择模式", it, AccuracyCallback(it, this)) }
        }

        binding!!.nameText.setOnClickListener {
            ActionClickListener2(this, 2).onClick(it)
        }

        binding!!.versionRow.setOnClickListener {
            startActivity(Intent(this, QxglActivity::class.java))
        }

        binding!!.feedbackRow.setOnClickListener {
            startActivity(Intent(this, CxqxActivity::class.java))
        }

        binding!!.fansRow.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BindPhoneActivity::class.java
                ).putExtra("smsCodeType", "NEWBIND")
            )
        }

        binding!!.infoRow.setOnClickListener {
            startActivity(Intent(this, WtfkActivity::class.java))
        }
    }

    /**
     * A failure tagged "getQxlb" only hides versionRow. Every other error goes to the base
     * handling.
     */
    override fun handleError(bean: BaseErrorBean) {
        if ("getQxlb" == bean.tag) {
            binding?.versionRow?.visibility = View.GONE
        } else {
            super.handleError(bean)
        }
    }

    /**
     * Runs on each return to the screen, so the nickname and mode label follow whatever was last
     * saved in UserStore.
     */
    override fun onResume() {
        super.onResume()
        val bean = UserStore.getUserInfo(this@UserActivity)
        binding?.genderText?.text = bean?.wechatNc ?: ""

        // Uses the same formula as the changeMode observer, with the stored ztms and tgZql in
        // place of the activity fields.
        binding!!.followText.text =
            if (bean?.ztms == "2") "自由模式" else "通关模式" + "(" + (bean?.tgZql ?: 100) + "%)"
        val model = viewModelOf<UserActivityViewModel>()
        val cur = model.currentUserInfo
        // With no cached user info, an empty UserInfoBean is set instead of leaving the previous
        // value in place.
        if (cur == null) {
            println("获取个人信息失败")
            model.userInfoData.value = UserInfoBean()
        } else {
            model.userInfoData.value = cur
        }
    }

    /**
     * Inflates the layout binding used as binding throughout this activity.
     */
    override fun createViewBinding(): ProfileBinding {
        return ProfileBinding.inflate(layoutInflater)
    }
}
